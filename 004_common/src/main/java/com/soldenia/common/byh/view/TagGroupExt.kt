package com.soldenia.common.byh.view

import com.light.android.taggroup.TagGroup

/**
 * Unchecks every tag of the group: setting its tags again shows them all unchecked.
 */
fun TagGroup.clearChecked() {
    tags = tags
}
