/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation, androidx flavour), which no registry serves:
 * only the members the project calls, on the platform's FragmentManager.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
