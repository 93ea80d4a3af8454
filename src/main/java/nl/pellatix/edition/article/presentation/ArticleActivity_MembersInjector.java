package nl.pellatix.edition.article.presentation;

import dagger.MembersInjector;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.edition.navigation.Router;
import nl.pellatix.edition.temptation.presentation.PayWallRouter;

/**
 * Each method only assigns one field on the given activity, with no null check, and replaces any
 * value set earlier.
 */
public abstract class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  public static void injectRouter(ArticleActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectBrand(ArticleActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }

  public static void injectPayWallRouter(ArticleActivity instance, PayWallRouter payWallRouter) {
    instance.payWallRouter = payWallRouter;
  }
}
