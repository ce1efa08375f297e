package com.soldenia.common.byh.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.Pretty;
import com.soldenia.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures (paths or URLs). Tapping a picture asks to look at it (onLook); each picture
 * has a delete button (onDelete), and after showAddImage() an add cell follows the pictures
 * (onAdd). A look-only grid (onlyLook true) has neither delete buttons nor the add cell.
 * Taps on a picture or its delete button also go to a BaseQuickAdapter.OnItemChildClickListener,
 * if one is set, with the picture's position.
 */
public class SelectImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final boolean mOnlyLook;
    private boolean mShowAdd;
    private OnItemChildClickListener mListener;
    private BaseQuickAdapter.OnItemChildClickListener mChildListener;

    public interface OnItemChildClickListener {
        void onDelete(int position);

        void onLook(int position);

        void onAdd();
    }

    public SelectImageListAdapter(List<String> images) {
        this(images, false);
    }

    public SelectImageListAdapter(List<String> images, boolean onlyLook) {
        super(R.layout.common_item_select_image, images);
        mOnlyLook = onlyLook;
    }

    /** The pictures shown; removing from it removes from the grid (then notifyDataSetChanged). */
    public List<String> getImageDatas() {
        return getData();
    }

    /** A copy of the pictures, e.g. to put into a Bundle. */
    public ArrayList<String> getImageDatas2() {
        return new ArrayList<>(getData());
    }

    public void addImageData(List<String> images) {
        if (images != null && !images.isEmpty()) {
            getData().addAll(images);
            notifyDataSetChanged();
        }
    }

    public void setImageNewData(List<String> images) {
        setNewData(images == null ? new ArrayList<>() : new ArrayList<>(images));
    }

    /** Puts the add cell after the pictures. */
    public void showAddImage() {
        mShowAdd = true;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
        mChildListener = listener;
    }

    private boolean hasAddCell() {
        return mShowAdd && !mOnlyLook;
    }

    @Override
    public int getItemCount() {
        return getData().size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == getData().size() ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.findViewById(R.id.vImage).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.vDeleteImage).setVisibility(View.GONE);
            View add = holder.itemView.findViewById(R.id.vAddImage);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAdd();
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View image = helper.itemView.findViewById(R.id.vImage);
        View delete = helper.itemView.findViewById(R.id.vDeleteImage);
        image.setVisibility(View.VISIBLE);
        helper.itemView.findViewById(R.id.vAddImage).setVisibility(View.GONE);
        delete.setVisibility(mOnlyLook ? View.GONE : View.VISIBLE);
        Pretty.create().loadImage(item)
                .placeholder(R.drawable.common_image_placeholder)
                .err(R.drawable.common_image_placeholder)
                .centerCrop()
                .into(helper.itemView.findViewById(R.id.vImage));
        image.setOnClickListener(v -> {
            int position = helper.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (mListener != null) {
                mListener.onLook(position);
            }
            if (mChildListener != null) {
                mChildListener.onItemChildClick(this, v, position);
            }
        });
        delete.setOnClickListener(v -> {
            int position = helper.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (mListener != null) {
                mListener.onDelete(position);
            }
            if (mChildListener != null) {
                mChildListener.onItemChildClick(this, v, position);
            }
        });
    }
}
