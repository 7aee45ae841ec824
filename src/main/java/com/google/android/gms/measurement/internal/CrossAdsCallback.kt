package com.google.android.gms.measurement.internal

import app.ads.CrossAdsManager

/** The callback a cross-ads session reports to: it belongs to the manager that owns the session. */
class CrossAdsCallback(val manager: CrossAdsManager)
