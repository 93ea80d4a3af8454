package mobi.zennotix.beacons.sdk.api.models;

import java.io.Serializable;

/**
 * Base for server models; identity is the "_id" object id alone, so equals and hashCode throw
 * NullPointerException while it is unset.
 */
public abstract class AbstractModel implements Serializable {

    private static final int VERSION = 1;
    private static final long serialVersionUID = 3712614550323687719L;

    private String _id;

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;

        if (obj instanceof AbstractModel) {
            AbstractModel objectModel = (AbstractModel) obj;
            equals = this._id.equals(objectModel.getObjectId());
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return this._id.hashCode();
    }

    public String getObjectId() {
        return _id;
    }

    public void setObjectId(String id) {
        this._id = id;
    }
}
