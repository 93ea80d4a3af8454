package be.pellatix.android.news.model;

public class StartPageAd extends Model {

	private final String mPosition;
	private final String mSubType;

	public StartPageAd( final String _subType, final String _position ) {
		mSubType = _subType;
		mPosition = _position;
	}

	@Override
	public ModelType getModelType() {
		return ModelType.ADVERTISEMENT;
	}

	public String getPosition() {
		return mPosition;
	}

	public String getSubType() {
		return mSubType;
	}

}
