/*
 * User identifiers, credentials, token and phone. Every field is nullable and starts as null.
 */
package com.soldenia.doctor.mobile_video.entity

class TokenEntity {
    var recId: String?=null
     var userId:String?=null
     var ucId:String?=null
     var ucUsername: String?=null
     var ucPassword:String?=null
     var ucEmail:String?=null
     var ucToken: String?=null
     var phone: String?=null
}
