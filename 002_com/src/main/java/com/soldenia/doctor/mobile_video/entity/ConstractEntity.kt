/*
 * Row in last_call_info for one call contact. The companion factory builds a row from a RoomEntity
 * and stamps the current time on it.
 */
package com.soldenia.doctor.mobile_video.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.blankj.utilcode.util.TimeUtils

@Entity(tableName = "last_call_info")
class ConstractEntity {

    /**
     * 联系人姓名
     */
    @ColumnInfo(name = "constract_name")
    var constractName: String = ""

    /*房间号*/
    @ColumnInfo(name = "room_number")
    var roomNumber: String = ""

    /**
     * 联系人头像
     */
    @ColumnInfo(name = "head_icon")
    var constractHeadicon: String = ""
    /**
     * 联系人电话
     */
    @ColumnInfo(name = "phone")
    var constractPhone: String = ""
    /**
     * 通话时间
     */
    @ColumnInfo(name = "date")
    var callTime: String = ""
    /**
     * 主键
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var _id: Int = 0

    companion object {
        /**
         * Copies the room's phone, presenter name, presenter avatar and room number. callTime is
         * set to TimeUtils' current-time string. _id stays 0, so Room generates a new key when the
         * row is inserted through addCall.
         */
        fun parse(roomEntity: RoomEntity): ConstractEntity {
            val entity = ConstractEntity()
            entity.constractPhone = roomEntity.phone
            entity.constractName = roomEntity.presenterName
            entity.constractHeadicon = roomEntity.presenterAvatar
            val nowString = TimeUtils.getNowString()
            entity.callTime = nowString
            entity.roomNumber = roomEntity.roomNum
            return entity
        }
    }

}
