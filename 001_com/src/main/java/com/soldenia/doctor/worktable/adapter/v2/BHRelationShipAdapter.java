/*
 * Adapts a list of patient relation dictionary entries to single-TextView rows for an AdapterView,
 * showing each entry's name and keeping its code on the view. setData swaps the backing list and
 * notifies observers to redraw.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldenia.common.byh.entity.v2.PatientRelationEntityV2;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class BHRelationShipAdapter extends BaseAdapter {

    private List<PatientRelationEntityV2> datas;

    private Context mContext;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BHRelationShipAdapter(Context context, List<PatientRelationEntityV2> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the entry, so callers get no entity from
        // here.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        RelationShipHolder holder;
        // The holder constructor stores itself as the row's tag, so the getTag read below works
        // for both new and recycled rows.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.by_item_text, null);
            holder = new RelationShipHolder(convertView);
        }
        holder = (RelationShipHolder) convertView.getTag();
        holder.textView.setText(datas.get(position).getDicName());
        // Keyed by the layout id so it stays apart from the holder tag on the same view; the code
        // is stored as a String.
        holder.textView.setTag(R.layout.by_item_text, datas.get(position).getDicCode() + "");
        return convertView;
    }


    public void setData(List<PatientRelationEntityV2> dictEntityList) {
        this.datas = dictEntityList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        /**
         * @param code 字典code
         */
        void onItmClick(String code);
    }

    class RelationShipHolder {
        TextView textView;

        public RelationShipHolder(View view) {
            textView = (TextView) view;
            view.setTag(this);
        }
    }
}
