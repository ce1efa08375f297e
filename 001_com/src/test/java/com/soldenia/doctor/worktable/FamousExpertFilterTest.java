package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.doctor.worktable.activity.FamousExpertActivity;
import com.soldenia.doctor.worktable.fragment.v2.ExpertListFragmentBH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The famous-expert search, narrowed by expert level, service type, city and name. */
@RunWith(RobolectricTestRunner.class)
public class FamousExpertFilterTest extends FlowTest {

    @Test
    public void famousExpertsNarrowedByLevelTypeCityAndName() throws Exception {
        FamousExpertActivity activity = startApplication(R.id.vExpertOrder, FamousExpertActivity.class);
        FamousExpertFragment famous = (FamousExpertFragment) top(activity, R.id.vRootFragment);
        ExpertListFragmentBH child = (ExpertListFragmentBH) famous.getChildFragmentManager().findFragmentById(R.id.vRootFragment);
        RecyclerView list = child.getView().findViewById(R.id.vExpertList);
        assertShows("every expert", list, R.id.vExpertName,
                List.of("Wang Jun", "Chen Li", "Liu Yang", "Huang Wei", "Xu Ping"));

        famous.vTypeSelectView.findViewById(R.id.vExpertLevel1).performClick();   // chief physicians (104)
        assertShows("chief physicians", list, R.id.vExpertName, List.of("Wang Jun", "Chen Li", "Xu Ping"));
        famous.vTypeSelectView.findViewById(R.id.vExpertGraph).performClick();    // image-text service open
        assertShows("with image-text", list, R.id.vExpertName, List.of("Wang Jun", "Xu Ping"));

        // the city picker: provinces left (Shanghai first), the chosen province's cities right
        ViewGroup cities = (ViewGroup) ((ViewGroup) famous.vNationLayout.getChildAt(1)).getChildAt(0);
        assertTrue(await(() -> cities.getChildCount() == 1));
        cities.getChildAt(0).performClick();   // Shanghai (310100): hospital 2, not Xu Ping's hospital 4
        assertShows("in Shanghai", list, R.id.vExpertName, List.of("Wang Jun"));

        ((EditText) famous.getView().findViewById(R.id.vSearchView)).setText("xu");
        // no match: the list empties and gives way to the empty-state page
        assertTrue(await(() -> list.getAdapter().getItemCount() == 0 && !list.isShown()));
    }
}
