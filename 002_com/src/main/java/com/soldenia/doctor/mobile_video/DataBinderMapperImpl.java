/*
 * Turns a layout resource id and its inflated root view into the matching binding class for this
 * module's nine layouts, and converts layout tags and binding variable ids back to names. A layout
 * id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 9, then the
 * root view's tag is checked against the expected "layout/<name>_0" string before the binding is
 * built. The two nested lookup classes hold the reverse tables used by getLayoutId and
 * convertBrIdToString. collectDependencies names the mappers for the base adapters and the common
 * module, which cover layouts this one does not.
 */
package com.soldenia.doctor.mobile_video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldenia.doctor.mobile_video.databinding.AllMeetingMemberItemBindingImpl;
import com.soldenia.doctor.mobile_video.databinding.JoinMeetingFragmentBindingImpl;
import com.soldenia.doctor.mobile_video.databinding.MainFragmentBindingImpl;
import com.soldenia.doctor.mobile_video.databinding.MeetingHostFragmentBindingImpl;
import com.soldenia.doctor.mobile_video.databinding.MemberManagerFragmentBindingImpl;
import com.soldenia.doctor.mobile_video.databinding.MemberManagerPeopleItemBindingImpl;
import com.soldenia.doctor.mobile_video.databinding.MobileVideoConstractItemBindingImpl;
import com.soldenia.doctor.mobile_video.databinding.SelectMeetingMemberFragmentBindingImpl;
import com.soldenia.doctor.mobile_video.databinding.SelectMeetingMemberItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not from this module.
   */
  private static final int LAYOUT_ALLMEETINGMEMBERITEM = 1;

  private static final int LAYOUT_JOINMEETINGFRAGMENT = 2;

  private static final int LAYOUT_MAINFRAGMENT = 3;

  private static final int LAYOUT_MEETINGHOSTFRAGMENT = 4;

  private static final int LAYOUT_MEMBERMANAGERFRAGMENT = 5;

  private static final int LAYOUT_MEMBERMANAGERPEOPLEITEM = 6;

  private static final int LAYOUT_MOBILEVIDEOCONSTRACTITEM = 7;

  private static final int LAYOUT_SELECTMEETINGMEMBERFRAGMENT = 8;

  private static final int LAYOUT_SELECTMEETINGMEMBERITEM = 9;

  /**
   * Resource id to local id; its nine entries are filled once in the static block when the class
   * is initialized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_meeting_member_item, LAYOUT_ALLMEETINGMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_meeting_fragment, LAYOUT_JOINMEETINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_host_fragment, LAYOUT_MEETINGHOSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_manager_fragment, LAYOUT_MEMBERMANAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_manager_people_item, LAYOUT_MEMBERMANAGERPEOPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_video_constract_item, LAYOUT_MOBILEVIDEOCONSTRACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_meeting_member_fragment, LAYOUT_SELECTMEETINGMEMBERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_meeting_member_item, LAYOUT_SELECTMEETINGMEMBERITEM);
  }

  /**
   * Returns the binding for a single-root layout. Example: R.layout.main_fragment looks up 3, the
   * root's tag must equal "layout/main_fragment_0", and a MainFragmentBindingImpl is built from
   * the component and view. A layout not in the table returns null so another mapper can take it;
   * a known layout without a tag throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException naming the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts, so views of other layouts are never
      // required to carry one here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ALLMEETINGMEMBERITEM: {
          if ("layout/all_meeting_member_item_0".equals(tag)) {
            return new AllMeetingMemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_meeting_member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_JOINMEETINGFRAGMENT: {
          if ("layout/join_meeting_fragment_0".equals(tag)) {
            return new JoinMeetingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for join_meeting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENT: {
          if ("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEETINGHOSTFRAGMENT: {
          if ("layout/meeting_host_fragment_0".equals(tag)) {
            return new MeetingHostFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for meeting_host_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERMANAGERFRAGMENT: {
          if ("layout/member_manager_fragment_0".equals(tag)) {
            return new MemberManagerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_manager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERMANAGERPEOPLEITEM: {
          if ("layout/member_manager_people_item_0".equals(tag)) {
            return new MemberManagerPeopleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_manager_people_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILEVIDEOCONSTRACTITEM: {
          if ("layout/mobile_video_constract_item_0".equals(tag)) {
            return new MobileVideoConstractItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_video_constract_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTMEETINGMEMBERFRAGMENT: {
          if ("layout/select_meeting_member_fragment_0".equals(tag)) {
            return new SelectMeetingMemberFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_meeting_member_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTMEETINGMEMBERITEM: {
          if ("layout/select_meeting_member_item_0".equals(tag)) {
            return new SelectMeetingMemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_meeting_member_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles layouts inflated with several roots. A null or empty array gives null; for a known
   * layout only the first view's tag is checked and a missing tag throws, but no case follows, so
   * every input that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag not in the table.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer, which is returned as 0 instead of being unboxed into a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 6 comes back as
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Base adapters come first, then the common module's mapper; both are new instances on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldenia.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 6 and their names; as a nested class, it and its table are
   * initialized only on first use by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "micOnClickListener");
      sKeys.put(2, "meetingNumberChange");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "onStartMeeting");
      sKeys.put(5, "entity");
      sKeys.put(6, "membersEntity");
    }
  }

  /**
   * Tag string to resource id, the reverse direction of the lookup used by getDataBinder; like
   * InnerBrLookup it is initialized on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Each key is the exact tag the single-view getDataBinder expects, so a tag found here also
      // passes that method's check for the same layout.
      sKeys.put("layout/all_meeting_member_item_0", R.layout.all_meeting_member_item);
      sKeys.put("layout/join_meeting_fragment_0", R.layout.join_meeting_fragment);
      sKeys.put("layout/main_fragment_0", R.layout.main_fragment);
      sKeys.put("layout/meeting_host_fragment_0", R.layout.meeting_host_fragment);
      sKeys.put("layout/member_manager_fragment_0", R.layout.member_manager_fragment);
      sKeys.put("layout/member_manager_people_item_0", R.layout.member_manager_people_item);
      sKeys.put("layout/mobile_video_constract_item_0", R.layout.mobile_video_constract_item);
      sKeys.put("layout/select_meeting_member_fragment_0", R.layout.select_meeting_member_fragment);
      sKeys.put("layout/select_meeting_member_item_0", R.layout.select_meeting_member_item);
    }
  }
}
