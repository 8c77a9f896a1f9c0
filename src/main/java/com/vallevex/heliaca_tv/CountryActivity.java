package com.vallevex.heliaca_tv;

import com.vallevex.heliaca_tv.newadd.TurkTVActivity;

/**
 * The channels of an ordinary category, shown as TurkTVActivity shows them.
 */
public class CountryActivity extends TurkTVActivity {
}
