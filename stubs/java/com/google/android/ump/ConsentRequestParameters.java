/* Stand-in for the User Messaging Platform (not served): see UserMessagingPlatform. */
package com.google.android.ump;

public final class ConsentRequestParameters
{
    public static final class Builder
    {
        public Builder setTagForUnderAgeOfConsent(boolean aUnderAge)
        {
            return this;
        }

        public ConsentRequestParameters build()
        {
            return new ConsentRequestParameters();
        }
    }
}
