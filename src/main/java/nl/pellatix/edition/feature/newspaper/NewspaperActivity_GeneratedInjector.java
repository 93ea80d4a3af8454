package nl.pellatix.edition.feature.newspaper;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the activity component; Hilt_NewspaperActivity casts its component to this type
 * to inject fields.
 */
@OriginatingElement(
    topLevelClass = NewspaperActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewspaperActivity_GeneratedInjector {
  void injectNewspaperActivity(NewspaperActivity newspaperActivity);
}
