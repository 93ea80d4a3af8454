package be.pellatix.android.news.util;

import android.content.Context;

import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAccount;

public class UserUtil {

    public static UserData getUserData(Context context) {
        return PreferencesUtil.getUserData(context);
    }

    public static boolean userHasFavoriteSite(Context context) {
        UserData userData = getUserData(context);
        // Returns false when no user data is stored.
        return userData != null && userData.getFavoriteSite() != null;
    }

    public static void updatePreferedSite(DPPSite site, Context context) {
        UserData userData = getUserData(context);
        // Assumes user data exists, so this throws if getUserData returns null.
        userData.setFavoriteSite(site);
        PreferencesUtil.setUserData(context, userData);
    }

    public static boolean siteIsUserFavorite(DPPSite site, Context context) {
        UserData userData = getUserData(context);
        return userData != null &&
                userData.getFavoriteSite() != null &&
                userData.getFavoriteSite().getId() == site.getId();
    }

    public static String getUserName(Context context) {
        return getUserName(getUserData(context));
    }

    /**
     * Returns null only for null data; the account and its profile are assumed to be present.
     */
    public static String getUserName(UserData data) {
        if (data == null) {
            return null;
        }

        SsoAccount.SsoUserProfile userProfile = data.getSsoAccount().getUserProfile();
        return userProfile.getFirstName() + " " + userProfile.getLastName();
    }

    public static boolean ugcIsLikedByUser(long id, Context context) {
        UserData user = UserUtil.getUserData(context);
        return user != null && user.getLikedUgcIds().contains(id);
    }
}
