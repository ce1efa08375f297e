/*
 * Holds a member's name, avatar and a flag. The no-arg constructor gives empty values.
 */
package com.soldenia.doctor.mobile_video.entity

class MemberPeopleEntity(
    var constractName: String,
    var constractHeadicon: String,
    var prowordsicon: Boolean
) {
    constructor() : this("", "", false)
}
