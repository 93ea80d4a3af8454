package nl.pellatix.configuration.debug;

import dagger.MembersInjector;

import nl.pellatix.edition.navigation.Router;

public abstract class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  /**
   * Assigns the field directly, so router must stay non-private for this to compile.
   */
  public static void injectRouter(DebugActivity instance, Router router) {
    instance.router = router;
  }
}
