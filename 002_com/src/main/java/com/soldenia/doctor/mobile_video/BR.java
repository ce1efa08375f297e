package com.soldenia.doctor.mobile_video;

/**
 * Ids of this module's data-binding variables, as the module's mapper (DataBinderMapperImpl's
 * InnerBrLookup) numbers them.
 */
public class BR {
    public static final int _all = 0;
    public static final int micOnClickListener = 1;
    public static final int meetingNumberChange = 2;
    public static final int viewModel = 3;
    public static final int onStartMeeting = 4;
    public static final int entity = 5;
    public static final int membersEntity = 6;
}
