/*
 * Declares IDBModel, an interface with no members, implemented by DBModelImpl.
 */
package com.soldenia.doctor.mobile_video.model

interface IDBModel
