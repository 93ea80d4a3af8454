package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one settings list in a fixed order: a header, one row per category, an optional
 * location switch, then up to three info rows for location permission, Bluetooth and device
 * location.
 */
public class PushSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSettingClickListener {
        void onCategoryClicked(PushChannel category, boolean checked);
        void onLocalClicked(boolean checked);

        void onPermissionClicked();

        void onBluetoothClicked();

        void onDeviceLocationClicked();
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CATEGORY_NOTIFICATION = 1;
    private static final int TYPE_LOCATION_NOTIFICATION = 2;
    private static final int TYPE_INFO_PERMISSION_LOCATION = 3;
    private static final int TYPE_INFO_DEVICE_BLUETOOTH = 4;
    private static final int TYPE_INFO_DEVICE_LOCATION = 5;


    private static final int HEADER = 0;
    private static final int CATEGORY = 1;
    private static final int LOCATION = 2;
    private static final int INFO_PERMISSION_LOCATION = 3;
    private static final int INFO_DEVICE_BLUETOOTH = 4;
    private static final int INFO_DEVICE_LOCATION = 5;
    /**
     * Running end positions, one slot per row group and in the order of the index constants above.
     * A group spans from the previous slot up to its own slot, and the last slot is the item
     * count. With 3 categories, the switch shown and only Bluetooth off: {1, 4, 5, 5, 6, 6},
     * giving 6 rows.
     */
    private final int[] CUMULATIVE_COUNTER = {0, 0, 0, 0, 0, 0};



    private final Context context;
    private LayoutInflater layoutInflater;
    private final OnSettingClickListener listener;
    private List<PushChannel> categories;
    private boolean[] selectedCategories;

    private boolean locationSwitchChecked;
    private final boolean showLocationSwitch;

    /**
     * The location switch starts checked only when it is shown and the stored local-push
     * preference is on.
     */
    public PushSettingAdapter(Context context, OnSettingClickListener listener, boolean showLocationSwitch) {
        this.context = context;
        this.listener = listener;
        this.showLocationSwitch = showLocationSwitch;
        this.locationSwitchChecked = this.showLocationSwitch && PreferencesUtil.isPushLocalEnabled(this.context);
    }

    /**
     * A null list is ignored entirely, so the counters keep their previous values, which are all
     * zero before the first call, meaning an empty list.
     */
    public void setData(List<PushChannel> categories, boolean locationGranted, boolean isBluetoothOn, boolean isLocationManagerEnabled) {
        if (categories != null) {
            int size = categories.size();
            this.categories = categories;
            // Each flag at index i mirrors categories.get(i). The two must stay the same length,
            // because getSelectedCategories and the click handler index both of them.
            this.selectedCategories = new boolean[size];

            for (int i = 0; i < size; i++){
                this.selectedCategories[i] = PreferencesUtil.getBooleanValue(this.context, PushChannel.getKey(categories.get(i)));
            }

            // The header always takes exactly one row.
            CUMULATIVE_COUNTER[HEADER] = 1;
            CUMULATIVE_COUNTER[CATEGORY] = CUMULATIVE_COUNTER[HEADER] + this.categories.size();
            CUMULATIVE_COUNTER[LOCATION] = CUMULATIVE_COUNTER[CATEGORY] + (showLocationSwitch ? 1 : 0);

            notifyDataSetChanged();

            // The info-row counters are built on CUMULATIVE_COUNTER[LOCATION], so they must be
            // recomputed after it changes.
            setPermissionStates(locationGranted, isBluetoothOn, isLocationManagerEnabled);
        }
    }

    /**
     * The info rows only appear while the location switch is checked. Toggling the switch changes
     * nothing in the layout until this method is called again.
     */
    public void setPermissionStates(boolean locationGranted, boolean isBluetoothOn, boolean isLocationManagerEnabled) {
        CUMULATIVE_COUNTER[INFO_PERMISSION_LOCATION] = CUMULATIVE_COUNTER[LOCATION] + ((!locationGranted && locationSwitchChecked) ? 1 : 0);
        CUMULATIVE_COUNTER[INFO_DEVICE_BLUETOOTH] = CUMULATIVE_COUNTER[INFO_PERMISSION_LOCATION] + ((!isBluetoothOn && locationSwitchChecked) ? 1 : 0);
        CUMULATIVE_COUNTER[INFO_DEVICE_LOCATION] = CUMULATIVE_COUNTER[INFO_DEVICE_BLUETOOTH] + ((!isLocationManagerEnabled && locationSwitchChecked) ? 1 : 0);

        // The row count may have grown or shrunk, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    /**
     * Returns the categories whose flags are set, in list order. Before the first setData with a
     * non-null list, selectedCategories is null.
     */
    public List<PushChannel> getSelectedCategories(){
        List<PushChannel> categories = new ArrayList<>();
        for (int i = 0; i < selectedCategories.length; i++){
            if (selectedCategories[i]) {
                categories.add(this.categories.get(i));
            }
        }
        return categories;
    }

    /**
     * Finds the first group whose end position lies beyond this position. Anything past the
     * Bluetooth end counts as a device-location row.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position < CUMULATIVE_COUNTER[HEADER]){
            type = TYPE_HEADER;
        } else if (position < CUMULATIVE_COUNTER[CATEGORY]){
            type = TYPE_CATEGORY_NOTIFICATION;
        } else if (position < CUMULATIVE_COUNTER[LOCATION]) {
            type = TYPE_LOCATION_NOTIFICATION;
        } else if (position < CUMULATIVE_COUNTER[INFO_PERMISSION_LOCATION]) {
            type = TYPE_INFO_PERMISSION_LOCATION;
        } else if (position < CUMULATIVE_COUNTER[INFO_DEVICE_BLUETOOTH]) {
            type = TYPE_INFO_DEVICE_BLUETOOTH;
        } else {
            type = TYPE_INFO_DEVICE_LOCATION;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated once from the first parent and reused for later view holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case TYPE_HEADER:
                View header = this.layoutInflater.inflate(R.layout.listitem_settings_header, parent, false);
                viewHolder = new SettingsHeaderViewHolder(header);
                break;

            case TYPE_CATEGORY_NOTIFICATION:
                View category = this.layoutInflater.inflate(R.layout.listitem_push_category, parent, false);
                viewHolder = new PushCategoryViewHolder(category);
                break;

            case TYPE_LOCATION_NOTIFICATION:
                View location = this.layoutInflater.inflate(R.layout.listitem_push_category, parent, false);
                viewHolder = new PushLocationViewHolder(location);
                break;

            case TYPE_INFO_PERMISSION_LOCATION:
                View permission = this.layoutInflater.inflate(R.layout.listitem_permission, parent, false);
                viewHolder = new PermissionLocationViewHolder(permission);
                break;

            case TYPE_INFO_DEVICE_BLUETOOTH:
                View bluetooth = this.layoutInflater.inflate(R.layout.listitem_info_bluetooth, parent, false);
                viewHolder = new DeviceBluetoothViewHolder(bluetooth);
                break;

            case TYPE_INFO_DEVICE_LOCATION:
                View deviceLocation = this.layoutInflater.inflate(R.layout.listitem_info_location, parent, false);
                viewHolder = new DeviceLocationViewHolder(deviceLocation);
                break;

            // Only the six known view types are ever returned by getItemViewType, so the null
            // result is not expected.
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Category rows are indexed from 0 by subtracting the header row. Header and info rows
        // have nothing to bind.
        if (viewHolder instanceof PushCategoryViewHolder) {
            onBindPushCategoryViewHolder((PushCategoryViewHolder) viewHolder, position - getHeaderCount());
        } else if (viewHolder instanceof PushLocationViewHolder) {
            onBindLocalViewHolder((PushLocationViewHolder) viewHolder);
        }
    }

    private void onBindPushCategoryViewHolder(PushCategoryViewHolder viewHolder, final int position) {
        PushChannel category = this.categories.get(position);
        viewHolder.switchCategory.setText(category.getName());
        viewHolder.switchCategory.setChecked(this.selectedCategories[position]);
    }

    private void onBindLocalViewHolder(PushLocationViewHolder viewHolder) {
        viewHolder.switchCategory.setChecked(locationSwitchChecked);
    }

    @Override
    public int getItemCount() {
        return CUMULATIVE_COUNTER[CUMULATIVE_COUNTER.length - 1];
    }

    private int getHeaderCount() {
        return CUMULATIVE_COUNTER[HEADER];
    }

    public class SettingsHeaderViewHolder extends RecyclerView.ViewHolder {

        public SettingsHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * The whole row handles the tap and flips the switch. The new state is read from the switch
     * and then stored in selectedCategories.
     */
    public class PushCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwitchCompat switchCategory;

        public PushCategoryViewHolder(View itemView) {
            super(itemView);
            this.switchCategory = itemView.findViewById(R.id.switch_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If the holder has no adapter position, getAdapterPosition returns -1 and the tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int index = position - getHeaderCount();
            boolean checked = this.switchCategory.isChecked();
            PushChannel category = categories.get(index);

            this.switchCategory.setChecked(!checked);
            selectedCategories[index] = !checked;

            if(listener != null) {
                listener.onCategoryClicked(category, !checked);
            }
        }

    }

    /**
     * Toggles the field locationSwitchChecked, not the widget's own state, so the field and the
     * switch cannot drift apart.
     */
    public class PushLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwitchCompat switchCategory;

        public PushLocationViewHolder(View itemView) {
            super(itemView);
            this.switchCategory = itemView.findViewById(R.id.switch_category);
            switchCategory.setText(R.string.push_settings_local);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            boolean checked = locationSwitchChecked;
            switchCategory.setChecked(!checked);
            locationSwitchChecked = !checked;

            if(listener != null) {
                listener.onLocalClicked(!checked);
            }
        }
    }

    public class PermissionLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public PermissionLocationViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.textView_permissionLocation).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onPermissionClicked();
            }
        }
    }

    public class DeviceLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public DeviceLocationViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.textview_location).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onDeviceLocationClicked();
            }
        }
    }

    public class DeviceBluetoothViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public DeviceBluetoothViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.textView_bluetooth).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onBluetoothClicked();
            }
        }
    }
}
