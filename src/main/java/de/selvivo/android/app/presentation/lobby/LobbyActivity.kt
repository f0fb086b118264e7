package de.selvivo.android.app.presentation.lobby

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts LobbyFragment, which reads the "assignmentId" and "assignment" extras of this intent.
 */
class LobbyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LobbyFragment())
                .commit()
        }
    }
}
