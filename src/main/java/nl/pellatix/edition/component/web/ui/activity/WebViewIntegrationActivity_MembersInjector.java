package nl.pellatix.edition.component.web.ui.activity;

import dagger.MembersInjector;

import nl.pellatix.common.DpgBrand;

public abstract class WebViewIntegrationActivity_MembersInjector implements MembersInjector<WebViewIntegrationActivity> {
  /**
   * Writes the brand field directly, so that field must stay visible within this package.
   */
  public static void injectBrand(WebViewIntegrationActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }
}
