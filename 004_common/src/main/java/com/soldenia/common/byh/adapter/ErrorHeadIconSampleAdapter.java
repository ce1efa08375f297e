package com.soldenia.common.byh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.R;

import java.util.List;

/**
 * Samples of head shots that are not accepted, each its picture and the reason under it.
 */
public class ErrorHeadIconSampleAdapter extends BaseQuickAdapter<ErrorHeadIconSampleAdapter.IconErrorEntity, BaseViewHolder> {

    public ErrorHeadIconSampleAdapter(List<IconErrorEntity> data) {
        super(R.layout.common_item_error_head_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconErrorEntity item) {
        helper.setImageResource(R.id.vErrorIcon, item.getIcon())
                .setText(R.id.vErrorTitle, item.getTitle());
    }

    /** A sample: its picture (a drawable id) and the reason it is not accepted. */
    public static class IconErrorEntity {
        private final int icon;
        private final String title;

        public IconErrorEntity(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
