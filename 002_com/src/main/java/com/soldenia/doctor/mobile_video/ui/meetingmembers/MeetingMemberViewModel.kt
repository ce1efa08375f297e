/*
 * Drives a member-picker screen for starting a meeting. It loads a group's members through a
 * service found by router path, keeps the current doctor out of the shown list but in the
 * selection, and tracks selection in both each entity's isSelected flag and the selectMembers
 * list. Calls to launch(groupId, docId) must come first so mGroupId and mDocId are set. The
 * inviteMember methods build a MeetingEntity from the selection, then chain token fetch, token
 * login and meeting subscription.
 */
package com.soldenia.doctor.mobile_video.ui.meetingmembers

import android.annotation.SuppressLint
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.soldenia.common.byh.entity.response.GroupMembersEntity
import com.soldenia.common.byh.service.GroupReqData
import com.soldenia.common.byh.service.IGroupMembers
import com.soldenia.common.util.SchedulesSwitch
import com.soldenia.doctor.mobile_video.Config
import com.soldenia.doctor.mobile_video.base.BaseViewModel
import com.soldenia.doctor.mobile_video.entity.MeetingEntity
import com.soldenia.doctor.mobile_video.extend.defaultValue
import com.soldenia.doctor.mobile_video.model.IMeetingModel
import com.soldenia.doctor.mobile_video.model.impl.MeetingModelImpl

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MeetingMemberViewModel : BaseViewModel() {

    /**
     * The cast throws at construction if the router returns an object that is not an
     * IGroupMembers.
     */
    val mImGroupMembers = ARouter.getInstance().build("/group/members/GroupMembersProvider")
            .navigation() as IGroupMembers
    var members = MutableLiveData<ArrayList<GroupMembersEntity>>().defaultValue(arrayListOf())

    /**
     * Kept in step with each entity's isSelected by check and clickItem; its size is what
     * selectMemberLen publishes.
     */
    var selectMembers = arrayListOf<GroupMembersEntity>()
    var selectMemberLen = MutableLiveData<Int>().defaultValue(0)
    var mDocId = MutableLiveData<String>().defaultValue("")
    var mDocName = MutableLiveData<String>().defaultValue("")

    var mGroupId: String?= null
    var meetingModel :IMeetingModel= MeetingModelImpl()

    fun launch(groupId: String, docId: String) {
        mGroupId = groupId
        mDocId.value = docId
        launch()
    }

    override fun launch() {
        val listsAll = arrayListOf<GroupMembersEntity>()
        // Asks for page 1 with a page size of 500, so members beyond the first 500 never reach the
        // list.
        val groupReqData = GroupReqData(mGroupId, mDocId.value!!, 1, 500, "")
        mImGroupMembers.reqMembers(groupReqData).async()
                .subscribe({
                    val list = it.pageData
                    // The member whose doctorId equals mDocId is added to the selection at most
                    // once, and the loop stops at the first match.
                    for (mem in list) {
                        if (mem.doctorId == mDocId.value) {
                            listOf(mem)
                            if (selectMembers.none { sel -> sel.doctorId == mem.doctorId }) {
                                selectMembers.add(mem)
                            }
                            selectMemberLen.postValue(selectMembers.size)
                            break
                        }
                    }

                    // Example: 5 members, one being the current doctor, gives 4 shown members with
                    // selectMemberLen at 1.
                    val lists = list.filter {entity ->
                        entity.doctorId!=mDocId.value
                    }
                    listsAll.addAll(lists)
                    members.postValue(listsAll)
                }, { e -> Log.e("launch", "reqMembers error", e) })
        // Walks the list held in members at this moment and brings selectMembers in line with each
        // entity's isSelected flag.
        refresh(members.value!!)
    }

    private fun refresh(listsAll: ArrayList<GroupMembersEntity>) {
        for (value in listsAll) {
            check(value)
        }
    }

    private fun check(entity: GroupMembersEntity) {
        if (entity.isSelected) {
            // contains and remove go by the entity's equals, so an equal duplicate is never added
            // twice.
            if (!selectMembers.contains(entity)) {
                selectMembers.add(entity)
            }
        } else {
            selectMembers.remove(entity)
        }

        selectMemberLen.postValue(selectMembers.size)
    }

    /**
     * Toggles the flag and the list together. Example: 3 selected and a selected row is tapped
     * gives 2. A position outside the list throws from ArrayList.get.
     */
    fun clickItem(position: Int) {
        members.value?.get(position)?.let{
            if (it.isSelected) {
                it.isSelected = false;
                selectMembers.remove(it)
            } else {
                it.isSelected = true;
                selectMembers.add(it)
            }
            selectMemberLen.postValue(selectMembers.size)
        }
    }

    /**
     * Matching is a case-sensitive substring test on displayName, so an empty name returns every
     * member. The callback is not called while members holds null.
     */
    fun searchMembers(name : String ,blobk:(List<GroupMembersEntity>)->Unit) {
        members.value?.let{
            blobk(
                it.filter {entity ->
                    entity.displayName.contains(name)
                }
            )
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeMeeting(phone: String) {
        // Needs at least two selected members, the current doctor included when launch found them.
        if (selectMembers.size < 2 ) return
        inviteMember(phone)
                .subscribe({ it: Int? ->
                    if (it != null && it == Config.SUCCESS) {
                        Log.i("subscribeMeeting","SUCCESS")
                    }
                }, { e -> Log.e("subscribeMeeting", "subscribeMeeting error", e) })
    }



    /**
     * If tokenLogin emits anything other than Config.SUCCESS, the filter drops it and
     * subscribeMeeting is never called, so the stream ends with no item.
     */
    fun inviteMember(phone :String):Observable<Int>{
        var meeting = MeetingEntity()
        meeting.meetingTitle = "${mDocName.value}的会议"
        meeting.meetingMemberList = selectMembers.map { e ->e.yunUcId}.toMutableList()

        return meetingModel.getToken(phone).async()
                .doOnNext { tokenEntity ->
                    meeting.token = tokenEntity.ucToken!!
                }
                .flatMap { tokenEntity -> meetingModel.tokenLogin(tokenEntity.ucToken!!,phone) }
                .filter { it == Config.SUCCESS }
                .flatMap { meetingModel.subscribeMeeting(meeting) }
                .compose {
                    it.compose(SchedulesSwitch.applySchedulers())
                }
    }

    /**
     * 邀请服务接口调用
     */
    fun inviteMember(phone : String,inviteMemberPhone :String):Observable<Int>{
        val meeting = MeetingEntity()
        meeting.meetingTitle = "${mDocName.value}的会议"
        meeting.joinName = phone
        // The selected members' ucIds come first. The ucIds looked up for phone and then for
        // inviteMemberPhone are appended after them in that order.
        meeting.meetingMemberList = selectMembers.map { e ->e.yunUcId}.toMutableList()

        val userObservable =  meetingModel.getMeetingUserByPhone(phone)
                .map { meetingUserEntity -> meetingUserEntity.ucId }
                .doOnNext(Consumer {s-> meeting.meetingMemberList?.add(s) })
                .compose(SchedulesSwitch.applySchedulers<String>())
        // Both lookups are only subscribed inside the chain below, after login has succeeded and
        // the token is on the meeting.
        val inviteObservable = meetingModel.getMeetingUserByPhone(inviteMemberPhone)
                .map { meetingUserEntity -> meetingUserEntity.ucId }
                .doOnNext(Consumer { s->meeting.meetingMemberList?.add(s) })
                .compose(SchedulesSwitch.applySchedulers<String>())

        return meetingModel.getToken(phone).async()
                .subscribeOn(Schedulers.io())
                .doOnNext(Consumer { tokenEntity ->
                    meeting.token = tokenEntity.ucToken!!
                })
                .flatMap { tokenEntity -> meetingModel.tokenLogin(tokenEntity.ucToken!!, phone) }
                .filter { result -> result == Config.SUCCESS }
                .flatMap { result ->  userObservable}
                .flatMap { result -> inviteObservable }
                .flatMap { result -> meetingModel.subscribeMeeting(meeting) }
                .compose{ it.compose(SchedulesSwitch.applySchedulers())}
    }


}
