#!/usr/bin/env bash
# Android resources + AARs for a plain Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin:build-classpath
# has written the paths of all AARs (and apklibs) of the project (every scope, Maven's
# resolution order) to target/aar-paths.txt.
#
#  1. explodes each AAR into target/aars/NNN-<name>/
#  2. unzips its classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc and
#     surefire all see the library classes (target/classes is on all three class paths)
#  3. patches the AARs' res/ so that Debian's aapt v1 accepts them (aapt2-only syntax)
#  4. stages src/main/res into target/res-app (navigation/ -> xml/, same patches)
#  5. runs aapt v1: target/generated-sources/r/<app pkg>/R.java and target/resources.ap_
#  (apklib, e.g. com.viewpagerindicator:library: sources -> target/generated-sources/apklib with
#   android.support.v4.view.* rewritten to androidx, res/ like an AAR's, libs/ ignored)
#  6. writes tiny R classes for the extra app packages and for every AAR package; their
#     nested classes extend the app R's nested classes, so getstatic androidx/appcompat/R$id.x
#     in library bytecode resolves to the inherited field of the app R (one id space).
#
# Usage: android-res.sh <basedir> <app package> [extra app packages, colon separated]
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
APP_PACKAGE=${2:?app package}
APP_EXTRA_PACKAGES=${3:-}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

T=$BASEDIR/target
AAR_LIST=$T/aar-paths.txt
AARS=$T/aars
CLASSES=$T/classes
CLASSES_LST=$T/aar-classes.lst
RES_APP=$T/res-app
GEN=$T/generated-sources/r
APKLIB_SRC=$T/generated-sources/apklib
APK=$T/resources.ap_
STAMP=$T/android-res.stamp
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
SELF=$BASEDIR/build/android-res.sh

log() { echo "android-res.sh: $*"; }

# Tools. As root on Debian, install them when missing (CI's .ci/run installs them too).
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    log "installing aapt android-framework-res unzip with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q >/dev/null
    apt-get install -y -q --no-install-recommends aapt android-framework-res unzip >/dev/null
  else
    log "need aapt, android-framework-res and unzip: sudo apt-get install aapt android-framework-res unzip" >&2
    exit 1
  fi
fi

[ -f "$AAR_LIST" ] || { log "$AAR_LIST missing (maven-dependency-plugin:build-classpath)"; exit 1; }
IFS=: read -r -a AAR_PATHS <<< "$(tr -d '\n' < "$AAR_LIST")"

# Up to date? Same AAR list as last time, no input newer than the stamp, outputs present.
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] && [ -s "$CLASSES_LST" ] &&
   [ -f "$CLASSES/$(head -1 "$CLASSES_LST")" ] &&
   cmp -s "$AAR_LIST" "$STAMP" &&
   [ -z "$(find "$MANIFEST" "$RES" "$SELF" $( [ -d "$ASSETS" ] && echo "$ASSETS") -newer "$STAMP" -print -quit)" ]; then
  log "up to date"
  exit 0
fi

# ---- patches for aapt v1 (all semantically neutral) -------------------------------------
patch_res() { # $1 = a res dir (modified in place)
  local r=$1 f
  # values: <id name=".."/> (aapt2 shorthand)        -> <item type="id" name=".."/>
  #         <attr format=".." name="android:.."/> in a styleable -> drop format
  #             (aapt v1: 'Attribute "android:.." has already been defined')
  #         <dimen name="x">30%</dimen> (aapt2 ok)   -> <item type="dimen" format="fraction">
  for f in $(grep -rlE '<id |<attr [^>]*name="android:|<dimen name="[^"]*">[-0-9.]+%</dimen>' --include='*.xml' "$r"/values* 2>/dev/null || true); do
    sed -i -E 's#<id name=#<item type="id" name=#g
               /<attr [^>]*name="android:/ s# format="[^"]*"##
               s#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$f"
  done
  # layouts, menus, xml...: forward references "@id/x" (aapt2 allows, aapt v1 does not) -> "@+id/x"
  for f in $(grep -rl '"@id/' --include='*.xml' "$r" 2>/dev/null | grep -v '/values' || true); do
    sed -i 's#"@id/#"@+id/#g' "$f"
  done
}

# ---- 1-3: explode AARs, classes into target/classes, patch res ---------------------------
mkdir -p "$CLASSES"
if [ -f "$CLASSES_LST" ]; then            # remove what a previous run extracted (deps may have changed)
  (cd "$CLASSES" && xargs -d '\n' rm -f -- < "$CLASSES_LST")
  rm -f "$CLASSES_LST"
fi
rm -rf "$AARS" "$APKLIB_SRC"; mkdir -p "$AARS" "$APKLIB_SRC"
: > "$CLASSES_LST.tmp"
LIB_RES=()
LIB_PACKAGES=()
i=0
for aar in "${AAR_PATHS[@]}"; do
  [ -f "$aar" ] || continue
  i=$((i + 1))
  dir=$AARS/$(printf '%03d' $i)-$(basename "$aar")
  unzip -q -o "$aar" -d "$dir"
  if [[ $aar == *.apklib ]]; then               # old android-maven-plugin format: sources + res
    cp -R "$dir"/src/. "$APKLIB_SRC"/
    grep -rl 'android\.support\.v4\.view' "$APKLIB_SRC" | xargs -r sed -i -E \
      -e 's/android\.support\.v4\.view\.(ViewPager|PagerAdapter)\b/androidx.viewpager.widget.\1/g' \
      -e 's/android\.support\.v4\.view\./androidx.core.view./g'
    # compiled against android-all 35 instead of API 4: LinearLayout.hasDividerBeforeChildAt is protected now
    find "$APKLIB_SRC" -name IcsLinearLayout.java | xargs -r sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/'
    rm -rf "$dir/libs"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class'
    unzip -Z1 "$jar" | grep -v '/$' >> "$CLASSES_LST.tmp" || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && LIB_PACKAGES+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    patch_res "$dir/res"
    LIB_RES+=(-S "$dir/res")
  fi
done
sort -u "$CLASSES_LST.tmp" > "$CLASSES_LST"; rm -f "$CLASSES_LST.tmp"

# ---- 4: stage the app's res --------------------------------------------------------------
rm -rf "$RES_APP"; mkdir -p "$RES_APP"
[ -d "$RES" ] && cp -R "$RES"/. "$RES_APP"/
NAV_NAMES=()
for nav in "$RES_APP"/navigation*; do          # aapt v1 has no 'navigation' resource type
  [ -d "$nav" ] || continue
  xml=$RES_APP/xml${nav#"$RES_APP"/navigation}
  mkdir -p "$xml"
  for f in "$nav"/*.xml; do
    b=$(basename "$f")
    [ -e "$xml/$b" ] && { log "$b exists in both navigation and xml" >&2; exit 1; }
    mv "$f" "$xml/$b"; NAV_NAMES+=("${b%.xml}")
  done
  rmdir "$nav"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  { grep -rl '@navigation/' --include='*.xml' "$RES_APP" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
patch_res "$RES_APP"

# ---- 5: aapt v1 ---------------------------------------------------------------------------
rm -rf "$GEN"; mkdir -p "$GEN"
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -S "$RES_APP" "${LIB_RES[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$APK"

# ---- 6: R classes --------------------------------------------------------------------------
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
[ -f "$APP_R" ] || { log "aapt wrote no $APP_R (the manifest's package must be $APP_PACKAGE)" >&2; exit 1; }
# make the nested classes extendable; add R.navigation (same ids as R.xml for the moved graphs)
sed -i 's/^    public static final class \([a-z]*\) {/    public static class \1 {/' "$APP_R"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  {
    echo "    public static class navigation {"
    for n in "${NAV_NAMES[@]}"; do
      v=$(awk -v n="$n" '/public static class xml \{/{x=1} x && $0 ~ "int "n"=" {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$APP_R")
      echo "        public static final int $n=$v;"
    done
    echo "    }"
    echo "}"
  } > "$GEN/nav.tmp"
  sed -i '$ d' "$APP_R"                      # drop the closing brace of class R
  cat "$GEN/nav.tmp" >> "$APP_R"; rm "$GEN/nav.tmp"
fi
INNER=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$APP_R")
IFS=: read -r -a EXTRA <<< "$APP_EXTRA_PACKAGES"
for p in $(printf '%s\n' "${EXTRA[@]}" "${LIB_PACKAGES[@]}" | sort -u); do
  { [ -z "$p" ] || [ "$p" = "$APP_PACKAGE" ]; } && continue
  out=$GEN/${p//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "/* Generated by build/android-res.sh: the ids of $APP_PACKAGE.R, inherited. */"
    echo "package $p;"
    echo "public final class R {"
    echo "    private R() {}"
    for c in $INNER; do echo "    public static final class $c extends $APP_PACKAGE.R.$c {}"; done
    echo "}"
  } > "$out"
done
cp "$AAR_LIST" "$STAMP"                        # the stamp holds the AAR list it was made from
log "${#AAR_PATHS[@]} AARs ($(( ${#LIB_RES[@]} / 2 )) with res), $(find "$GEN" -name R.java | wc -l) R classes, $APK"
