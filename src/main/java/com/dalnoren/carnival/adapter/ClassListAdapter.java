/*
 * Shows a RecyclerView row for each ClassEntity and loads only its image, through GlideApp. The
 * framework callbacks hand off to the public createItemHolder and bindItem. setClasses replaces
 * the list and redraws every row.
 */
package com.dalnoren.carnival.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.entity.ClassEntity;
import com.dalnoren.carnival.utils.GlideApp;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassViewHolder> {
    /**
     * Held by reference. It may be null, and getItemCount treats null as an empty list.
     */
    private List<ClassEntity> classes;
    private Context        context;
    private LayoutInflater inflater;



    public ClassListAdapter(Context context, List<ClassEntity> classes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.classes = classes;

    }

    public void setClasses(List<ClassEntity> classes) {
        this.classes = classes;
        // Rebinds all rows rather than reporting changes item by item.
        notifyDataSetChanged();
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }

    public ClassViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_class, parent, false);
        return new ClassViewHolder(view);
    }

    /**
     * Reads the entry's image URL at bind time and loads it into the row's ImageView using the
     * adapter's context. The framework only binds positions below getItemCount, so the list is
     * non-null here.
     */
    public void bindItem(ClassViewHolder holder, int position) {
        GlideApp.with(context)
                .load(classes.get(position).getImgUrl())
                .into(holder.image);
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {
        ImageView image;


        public ClassViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_img);

        }
    }
}
