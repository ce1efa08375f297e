/*
 * Shows a list of type entities in an adapter-backed list, one text row each, writing the entity's
 * name and keeping its code as a keyed tag on the row. Each row is a single TextView whose holder
 * stores itself as the view's tag, so a recycled row is reused without a new inflate.
 */
package com.soldenia.doctor.worktable.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldenia.common.byh.entity.DataArrayEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class RelationShipAdapter extends BaseAdapter {

    private List<DataArrayEntity.TypeEntity> datas;
    private Context mContext;
    private OnItemClickListener listener;

    public RelationShipAdapter(Context context, List<DataArrayEntity.TypeEntity> typeEntities) {
        mContext = context;
        datas = typeEntities;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entity, so the entity has to be read from
        // the list by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        RelationShipHolder relationShipHolder;
        // Only a fresh row gets a new holder. Its constructor sets the view's tag, and the next
        // step reads that tag back for fresh and recycled rows alike.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.by_item_text, null);
            relationShipHolder = new RelationShipHolder(view);
        } else {
            view = convertView;
        }
        relationShipHolder = (RelationShipHolder) view.getTag();
        relationShipHolder.textView.setText(datas.get(position).getName());
        // The code is stored as a string under the layout id as the tag key, so code 3 becomes
        // "3".
        relationShipHolder.textView.setTag(R.layout.by_item_text, datas.get(position).getCode() + "");
        return view;
    }

    public void setData(List<DataArrayEntity.TypeEntity> dictEntityList) {
        datas = dictEntityList;
        notifyDataSetChanged();
    }

    class RelationShipHolder {
        TextView textView;

        public RelationShipHolder(View v) {
            textView = (TextView) v;
            v.setTag(this);
        }
    }

    public interface OnItemClickListener {

        void onItmClick(String code);
    }
}
