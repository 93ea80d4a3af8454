// Stand-in for the IAB Open Measurement SDK (build com.iab.omid.library.persgroepbe), which no registry serves: only the members this app calls.
package com.iab.omid.library.persgroepbe.adsession;

public enum Owner { NATIVE, JAVASCRIPT, NONE }
