/*
 * Stand-in for the chat module's friends list (route /byhim/FriendsListFragment, the root page of the meeting
 * module's EmptyActivity), which the app's files don't hold: the signed-in doctor's chat groups from the
 * stand-in server; a tap on a group opens the meeting module's member picker for it
 * (/mobile/video/meeting/MeetingMembersProvider with GROUP_ID_KEY).
 */
package com.soldenia.stubs.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

import me.yokeyword.fragmentation.SupportFragment;

public class FriendsListFragment extends SupportFragment {
    private GroupList mGroups;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mGroups = new GroupList(requireContext(), "Chat groups", group -> ARouter.getInstance()
                .build("/mobile/video/meeting/MeetingMembersProvider")
                .withString("GROUP_ID_KEY", group.groupId)
                .navigation(getActivity()));
        return mGroups.page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGroups.load(requireContext());
    }

    @Override
    public void onDestroyView() {
        mGroups.release();
        super.onDestroyView();
    }
}
