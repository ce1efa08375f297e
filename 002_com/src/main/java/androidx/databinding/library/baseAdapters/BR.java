package androidx.databinding.library.baseAdapters;

/**
 * The base adapters' variable ids, numbered as the app's (com.soldenia.doctor.mobile_video.BR),
 * so BaseFragment's setVariable(BR.viewModel, ..) reaches the layouts' viewModel.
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
