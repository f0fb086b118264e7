// Stand-in for the store billing library (de.selvivo.billing), which is not rebuilt here.
package de.selvivo.billing.exceptions

class BillingUnavailable : Exception()

class ClientClosed : Exception()

class DisconnectedFromGooglePlay : Exception()

class FeatureNotSupported : Exception()

class InAppItemAlreadyOwned : Exception()

class UserCancelled : Exception()
