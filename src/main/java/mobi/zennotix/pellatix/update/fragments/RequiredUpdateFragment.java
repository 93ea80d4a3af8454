package mobi.zennotix.pellatix.update.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobi.zennotix.android.common.utils.PlayStoreUtils;
import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.pellatix.common.fragments.BaseFragment;
import mobi.zennotix.pellatix.update.R;

public class RequiredUpdateFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the view.
        final View view = inflater.inflate(R.layout.pg_update_fragment_requiredupdate, container, false);

        //Display a text dynamically containing the app name.
        TextView textViewUpdateAvailable = view.findViewById(R.id.textview_update_available);
        // The message is formatted with the app name, so the string resource must take one format
        // argument.
        textViewUpdateAvailable.setText(getContext().getString(R.string.pg_update_required_update_message_specific, getContext().getString(R.string.app_name)));

        view.findViewById(R.id.button_play_store)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the view's context rather than the fragment's, so the click still
                        // works once the view exists.
                        PlayStoreUtils.openPlayStore(view.getContext());
                    }
                });

        return view;
    }
}
