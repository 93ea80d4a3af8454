package mobi.zennotix.pellatix.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.zennotix.pellatix.common.R;

/**
 * Placeholder shown when content needs a connection, configured through the ncl_* XML attributes.
 */
public class NoConnectionLayout extends RelativeLayout {

	private TextView messageView;
    private ImageView iconView;
    private TextView titleView;

	private OnRefreshListener refreshListener;
	private Button refreshButton;

	public interface OnRefreshListener {
		void onRefreshClick(View view);
	}

    /**
     * Ordinal order matches the integer ncl_layout_style attribute: 0 is LIGHT, 1 is DARK.
     */
    enum Style {

        LIGHT,
        DARK
    }

	public NoConnectionLayout(Context context) {
		this(context, null);
	}

	public NoConnectionLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoConnectionLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NoConnectionLayout);

		int layoutResId = attributes.getResourceId(R.styleable.NoConnectionLayout_ncl_layout_reference, R.layout.layout_no_connection_general);
		boolean shouldShowIcon = attributes.getBoolean(R.styleable.NoConnectionLayout_ncl_showIcon, true);
		int textResId = attributes.getResourceId(R.styleable.NoConnectionLayout_ncl_text, R.string.connection_required_general);
        // A value outside 0..1 throws ArrayIndexOutOfBoundsException while inflating.
        Style style = Style.values()[attributes.getInteger(R.styleable.NoConnectionLayout_ncl_layout_style, 0)];
		
		// All attributes are read before recycling, since the TypedArray can't be used afterwards.
		attributes.recycle();

		inflate(context, layoutResId, this);

		// Only the default layout has known child views; a custom ncl_layout_reference leaves
		// these fields null, so setText and the style switch do nothing for it.
		if(layoutResId == R.layout.layout_no_connection_general) {
			iconView = findViewById(R.id.imageView_wifi);
			iconView.setVisibility(shouldShowIcon ? View.VISIBLE : View.GONE);

            titleView = findViewById(R.id.textView_no_connection_title);
			messageView = findViewById(R.id.textView_no_connection);
			messageView.setText(textResId);

			refreshButton = findViewById(R.id.button_refresh);
			refreshButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(refreshListener != null) {
						refreshListener.onRefreshClick(v);
					}
				}
			});

            switch(style) {

                case LIGHT:
                    iconView.setImageResource(R.drawable.emptyview_ic_wifi);
                    break;
                case DARK:
                    iconView.setImageResource(R.drawable.emptyview_ic_wifi_black);
                    // Opaque white title for the dark style.
                    titleView.setTextColor(0xFFFFFFFF);
                    messageView.setTextColor(getResources().getColor(R.color.no_connection_description));
                    break;
            }
		}
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Ignored when a custom layout is used, because messageView is then null.
	 */
	protected void setText(int textId) {
		if(messageView != null) {
			messageView.setText(textId);
		}
	}
}
