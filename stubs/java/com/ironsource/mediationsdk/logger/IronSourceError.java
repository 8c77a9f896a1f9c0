// Stand-in for the IronSource SDK (an ad service): the error type its listener names.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
