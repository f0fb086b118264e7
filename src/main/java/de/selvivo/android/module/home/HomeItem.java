/*
 * A list entry tagged with an integer type and ordered by that type, in ascending order.
 */
package de.selvivo.android.module.home;

public class HomeItem implements Comparable {
    public int itemType;

    public HomeItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int compareTo(Object o) {
        // Example: this type 2 against 5 gives -1, so 2 sorts first; a non-HomeItem argument
        // compares as equal (0), while null throws NullPointerException.
        try {
            HomeItem item = (HomeItem) o;

            if(item.itemType > this.itemType)
                return -1;
            else if(item.itemType == this.itemType)
                return 0;
                else
                    return 1;

        } catch (ClassCastException e) {
            return 0;
        }
    }
}
