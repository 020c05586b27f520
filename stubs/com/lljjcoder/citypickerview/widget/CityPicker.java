// Replacement for the lljjcoder CityPicker (com.lljjcoder.citypickerview, not served): a working
// province / city / district picker that pops up over the screen. Its data is the file cities.txt
// beside this class (a Java resource, so it is read the same way on a device and under
// Robolectric). The three columns are plain lists, not wheels, so the cyclic options have no
// effect.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CityPicker {

    public interface OnCityItemClickListener {
        /** Province, city and district, in that order. */
        void onSelected(String... citySelected);

        void onCancel();
    }

    /** province -> city -> districts, in the order of the data file. */
    private static LinkedHashMap<String, LinkedHashMap<String, List<String>>> data;

    private final Builder options;
    private OnCityItemClickListener listener;
    private final List<String> provinces;
    private List<String> cities;
    private List<String> districts;
    private int province;
    private int city;
    private int district;
    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;

    private CityPicker(Builder builder) {
        options = builder;
        provinces = new ArrayList<>(data().keySet());
        province = indexOf(provinces, builder.province);
        cities = new ArrayList<>(data().get(provinces.get(province)).keySet());
        city = indexOf(cities, builder.city);
        districts = data().get(provinces.get(province)).get(cities.get(city));
        district = indexOf(districts, builder.district);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Context context = options.context;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(options.backgroundPop);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        int titlePadding = (int) (12 * density);
        titleBar.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        TextView cancel = titleText(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView title = titleText(context, "选择地区");
        title.setGravity(Gravity.CENTER);
        TextView confirm = titleText(context, "确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(provinces.get(province), cities.get(city), districts.get(district));
                }
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm);
        panel.addView(titleBar);

        int rowHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                context.getResources().getDisplayMetrics()) + 2 * options.itemPadding * density);
        LinearLayout columns = new LinearLayout(context);
        provinceList = column(context);
        cityList = column(context);
        districtList = column(context);
        for (ListView list : new ListView[]{provinceList, cityList, districtList}) {
            columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        panel.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight * options.visibleItemsCount));

        fill(provinceList, provinces, province, rowHeight);
        fill(cityList, cities, city, rowHeight);
        fill(districtList, districts, district, rowHeight);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = position;
                cities = new ArrayList<>(data().get(provinces.get(province)).keySet());
                city = 0;
                districts = data().get(provinces.get(province)).get(cities.get(city));
                district = 0;
                fill(cityList, cities, city, rowHeight);
                fill(districtList, districts, district, rowHeight);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = position;
                districts = data().get(provinces.get(province)).get(cities.get(city));
                district = 0;
                fill(districtList, districts, district, rowHeight);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                district = position;
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private TextView titleText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(options.titleTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private ListView column(Context context) {
        ListView list = new ListView(context);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        return list;
    }

    private void fill(ListView list, List<String> items, int checked, final int rowHeight) {
        list.setAdapter(new ArrayAdapter<String>(options.context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) convertView;
                if (row == null) {
                    row = new TextView(getContext());
                    row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                    row.setGravity(Gravity.CENTER);
                    row.setTextColor(options.textColor);
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSize);
                    StateListDrawable background = new StateListDrawable();
                    background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0xFFDDDDDD));
                    row.setBackgroundDrawable(background);
                }
                row.setText(getItem(position));
                return row;
            }
        });
        list.setItemChecked(checked, true);
        list.setSelection(Math.max(0, checked - options.visibleItemsCount / 2));
    }

    private static int indexOf(List<String> names, String name) {
        int index = names.indexOf(name);
        return index < 0 ? 0 : index;
    }

    private static synchronized LinkedHashMap<String, LinkedHashMap<String, List<String>>> data() {
        if (data == null) {
            LinkedHashMap<String, LinkedHashMap<String, List<String>>> provinces = new LinkedHashMap<>();
            InputStream in = CityPicker.class.getResourceAsStream("cities.txt");
            if (in == null) {
                throw new IllegalStateException("cities.txt is missing from the class path");
            }
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                LinkedHashMap<String, List<String>> cities = null;
                List<String> districts = null;
                String line;
                while ((line = reader.readLine()) != null) {
                    String name = line.trim();
                    if (name.isEmpty() || name.startsWith("#")) {
                        continue;
                    }
                    if (line.startsWith("    ")) {
                        districts.add(name);
                    } else if (line.startsWith("  ")) {
                        districts = new ArrayList<>();
                        cities.put(name, districts);
                    } else {
                        cities = new LinkedHashMap<>();
                        provinces.put(name, cities);
                    }
                }
                reader.close();
            } catch (IOException e) {
                throw new IllegalStateException("cities.txt cannot be read", e);
            }
            data = provinces;
        }
        return data;
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int titleTextColor = Color.BLACK;
        private int backgroundPop = 0xa0000000;
        private int textColor = Color.BLACK;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private String province;
        private String city;
        private String district;

        public Builder(Context context) {
            this.context = context;
        }

        /** Size of the names in the columns, in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Colour of the title bar's words, such as "#000000". */
        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = Color.parseColor(titleTextColor);
            return this;
        }

        /** Colour laid over the screen around the picker. */
        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            return this;
        }

        /** Rows shown at once in each column. */
        public Builder visibleItemsCount(int visibleItemsCount) {
            this.visibleItemsCount = visibleItemsCount;
            return this;
        }

        /** Space above and below each name, in dp. */
        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        /** Preselected province; an unknown name selects the first. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
