/*
 * Implements the empty IDBModel interface and declares no members of its own.
 */
package com.soldenia.doctor.mobile_video.model.impl

import com.soldenia.doctor.mobile_video.model.IDBModel

class DBModelImpl : IDBModel
