package be.pellatix.android.news.model;

import java.io.Serializable;

public abstract class Model implements Serializable {


    public abstract ModelType getModelType();

}
