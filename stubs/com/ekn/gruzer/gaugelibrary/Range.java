// Stand-in for the gauge library's Range (not served by any registry here): one coloured band,
// the GaugeRange that the half gauge draws.
package com.ekn.gruzer.gaugelibrary;

import unnamed.GaugeRange;

public class Range extends GaugeRange {
    public void setColor(int color) {
        this.color = color;
    }

    public void setFrom(double from) {
        this.from = from;
    }

    public void setTo(double to) {
        this.to = to;
    }
}
