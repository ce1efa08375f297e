/*
 * Subclass that adds nothing to MeetingRoomEntity.
 */
package com.soldenia.doctor.mobile_video.entity

import com.soldenia.common.byh.entity.MeetingRoomEntity

class RoomEntity : MeetingRoomEntity()
