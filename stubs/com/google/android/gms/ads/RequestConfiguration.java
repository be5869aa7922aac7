// Stand-in for Google Mobile Ads' RequestConfiguration: built through its Builder; the stand-in
// serves the same plain ads to every device, so the test device ids change nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
