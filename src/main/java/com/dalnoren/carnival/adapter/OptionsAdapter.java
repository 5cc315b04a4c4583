/*
 * Shows a list of Options as simple text rows, and shows each row's image only when that option's
 * id is a key in checkedMap. setCheckedMap swaps the map and redraws the list. setOptions and
 * setSelectedIndex only store their value and do not trigger a redraw.
 */
package com.dalnoren.carnival.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.entity.Options;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OptionsAdapter extends BaseAdapter {

    private Context context;
    List<Options> options;
    private TextView textView;
    private ImageView imageView;
    private int selectedIndex = 0;
    /**
     * Only the keys are read here, and each key is compared against an option id; getView never
     * looks at the values.
     */
    private LinkedHashMap<Integer, Integer> checkedMap = new LinkedHashMap<>();

    public void setOptions(List<Options> options) {
        this.options = options;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public OptionsAdapter(Context context) {
        this.context = context;
        options = new ArrayList<>();
    }

    public void setCheckedMap(LinkedHashMap<Integer, Integer> checkedMap) {
        this.checkedMap = checkedMap;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simp_layout, null);
        // No view holder is kept, so both lookups run on every call. The two fields end up
        // pointing at the row that was bound last.
        textView = (TextView) convertView.findViewById(R.id.item_simp_text);
        imageView = (ImageView) convertView.findViewById(R.id.item_simp_img);
        textView.setText(options.get(position).getName());
        textView.setTag(options.get(position).getId());

        // The id round-trips through the tag and String.valueOf before parseInt. For example, id 7
        // becomes the tag 7, then the string "7", then the int 7. An id whose text is not a
        // decimal integer makes parseInt throw NumberFormatException. INVISIBLE keeps the image's
        // space, so the text stays in the same place whether the row is checked or not.
        if (checkedMap.containsKey(Integer.parseInt(String.valueOf(textView.getTag()))))
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.INVISIBLE);

        return convertView;
    }
}
