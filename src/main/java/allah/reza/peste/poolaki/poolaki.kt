/*
 * Runs the in-app store screen: it reads the saved user id, asks the app server for that user's
 * data, and requests a public key with a signed device-id query. initPayment turns a key string
 * into the payment object and connects to the store. While paymentConnection is non-null, product
 * details fill productList and owned subscriptions and in-app products fill subscribedItems and
 * purchasedItems for display. Tapping a product routes it by id to a subscription, permanent or
 * consumable purchase, and a success is posted to the app server before ownership is queried
 * again. Every server call uses an OkHttp client that trusts one bundled certificate and one host
 * name.
 */
package allah.reza.peste.poolaki

import allah.reza.peste.R
import allah.reza.peste._01_start

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ir.tapsell.plus.Aa
import ir.tapsell.plus.ResultHandler
import ir.tapsell.plus.ScreenResponseHandler
import ir.tapsell.plus.ResponseHandler2
import ir.tapsell.plus.ProductDetails
import ir.tapsell.plus.W1
import ir.tapsell.plus.X8
import ir.tapsell.plus.PaymentConnection
import ir.tapsell.plus.ca
import ir.tapsell.plus.BazaarConnectionCallback
import ir.tapsell.plus.ResultWrapper
import ir.tapsell.plus.PurchaseResult
import ir.tapsell.plus.ProductQueryBuilder
import ir.tapsell.plus.x8
import ir.tapsell.plus.y8

import java.security.MessageDigest
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Activity state is shared between OkHttp and store callbacks, which may run off the main thread,
 * so messages to the user go through showToast.
 */
class poolaki : AppCompatActivity() {

    companion object {
        const val API_BASE_URL = "https://app-server.example/00_Faz_2N/Get_data.php?user_id="
    }

    private lateinit var foroshgah: TextView
    var userId: String? = null
    var txtMagham: TextView? = null
    var txtSticker: TextView? = null
    var txtColor: TextView? = null
    /**
     * Maps a purchased in-app product id to 1; the map is cleared and rebuilt on every successful
     * in-app query, so it holds only the latest answer.
     */
    val purchasedItems = mutableMapOf<String, Int>()
    /**
     * Product ids of owned subscriptions, rebuilt from scratch on each successful subscription
     * query.
     */
    val subscribedItems = mutableSetOf<String>()
    private lateinit var txtEshterak: TextView
    private lateinit var txtPurchases: TextView
    lateinit var productAdapter: ProductAdapter
    /**
     * Filled in place by fetchSubscriptionsFromBazaar, which clears and refills this same list and
     * then calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    val productList: MutableList<Aa> = mutableListOf()
    private lateinit var peygiri: TextView
    /**
     * Product ids sent in one getSkuDetails request; fetchDiscountTokenAndPurchase routes
     * purchases using the same ids.
     */
    @Suppress("UNCHECKED_CAST")
    private val SKU_PRODUCTS: List<String> by lazy { listOf("1.Roozane2", "2.Haftegi", "3.Mahiane", "4.Masrafi_A", "5.Masrafi_B",
        "6.Daemi_A", "7.Daemi_B", "8.Daemi_C", "9.Daemi_D", "10.Daemi_E", "05_kife_pool") }

        /**
         * Assigned only in initPayment; connecting, querying, purchasing or consuming before that
         * throws UninitializedPropertyAccessException.
         */
        private  lateinit var payment: x8
        /**
         * Non-null exactly while a connection is held: connectToBazaar sets it, and
         * onDisconnected, disconnectFromBazaar and onDestroy clear it, so a later connectToBazaar
         * can reconnect.
         */
        @JvmField var paymentConnection: W1? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.poolaki)
            txtMagham = findViewById(R.id.magham)
            txtSticker = findViewById(R.id.sticker)
            txtColor = findViewById(R.id.color)
            txtEshterak = findViewById(R.id.eshterak)
            txtPurchases = findViewById(R.id.txtPurchases)
            val tafMainMenu: Typeface = Typeface.createFromAsset(assets, "Fonts/f2.ttf")

            foroshgah = findViewById(R.id.foroshgah)
            foroshgah.typeface = tafMainMenu

            peygiri = findViewById(R.id.peygiri)
            peygiri.typeface = tafMainMenu

            // If no user id was saved, server data is not requested and later purchase reports are
            // refused in sendPurchaseDataToServer.
            val sharedPreferences: SharedPreferences = getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)
            userId = sharedPreferences.getString("KEY_USER_ID", null)

            if (userId != null) {
                fetchData(userId!!)
                fetchSubscriptionsFromBazaar()
            }
            else {
                Toast.makeText(this, "User ID not found!", Toast.LENGTH_SHORT).show()
            }
            // Runs whether or not a user id exists, because the store connection depends only on
            // the device id.
            fetchPublicKeyAndInitPayment() // Call the function to fetch the public key
            val btn = findViewById<Button>(R.id.get_token)
            // Preview only: parses the amount typed in the token field and shows it in a toast
            // without changing anything.
            btn.setOnClickListener {
                // Shows the entered rial amount converted to toman
                val input = findViewById<EditText>(R.id.input_token).text.toString()
                    .replace("\u0631\u06cc\u0627\u0644", "")
                    .trim()
                    .replace(",", "")
                // After the label text and commas are removed, anything that is not a whole number
                // gives null, and no toast is shown.
                val originalToman = input.toLongOrNull()

                if (originalToman != null) {
                    val rialValue = originalToman / 10

                    val formattedToman = if (rialValue >= 1000) {
                        val thousands = rialValue / 1000
                        "$thousands \u0647\u0632\u0627\u0631 \u062a\u0648\u0645\u0627\u0646"
                    } else {
                        "$rialValue \u062a\u0648\u0645\u0627\u0646"
                    }

                    showToast(formattedToman)
                }
            }
            // Set up RecyclerView
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewProducts)
            // A tapped product's sku goes to fetchDiscountTokenAndPurchase, which picks the
            // purchase type from the id.
            productAdapter = ProductAdapter(productList) { product -> fetchDiscountTokenAndPurchase(product.sku) }
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = productAdapter

            peygiri.setOnClickListener {
                startActivity(Intent(this, allah.reza.peste.peygiri::class.java))
            }
            findViewById<TextView>(R.id.bbazaar).setOnClickListener {
                startActivity(Intent(this, poolaki_token::class.java))
            }

        }

    /**
     * Sends GET with device_id and signature to a per-package script; the response goes to
     * ResultHandler with code 14.
     */
    private fun fetchPublicKeyAndInitPayment() {
        val baseUrl = "https://app-server.example/00_Faz_2N/RSA/RSA-${applicationContext.packageName}.php"
        val deviceId = getDeviceId_2()
        val secretKey = "YOUR_SECRET_KEY"

        // SHA-256 signature of the device id
        val signature = generateSignature(deviceId, secretKey)

        // Neither value is URL-encoded; the signature is always 64 hex characters.
        val url = "$baseUrl?device_id=$deviceId&signature=$signature"

        // A new client is built for every request, so a missing or unreadable certificate throws
        // here on the calling thread.
        val client = getSecureOkHttpClient(this)

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        client.newCall(request).enqueue(
            ResultHandler(this, 14)
        )
    }

    /**
     * Returns the lowercase hex SHA-256 of "deviceId|secretKey" encoded as UTF-8; 32 digest bytes
     * give 64 characters.
     */
    private fun generateSignature(deviceId: String, secretKey: String): String {
        val rawString = "$deviceId|$secretKey"
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(rawString.toByteArray())
        val sb = StringBuilder()
        for (b in hashBytes) {
            val hex = Integer.toHexString(0xff and b.toInt())
            if (hex.length == 1) sb.append('0')
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * Only Base64-decodes the input and reads the bytes as UTF-8 text; malformed Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    fun decryptPublicKey(encryptedData: String): String {
            val decodedBytes = Base64.decode(encryptedData, Base64.DEFAULT)
            return String(decodedBytes, Charsets.UTF_8)
        }

        /**
         * Builds payment from the key string and connects at once; it must run before anything
         * that uses payment.
         */
        fun initPayment(publicKey: String) {
            payment = x8(this, y8(ca(publicKey)))
            connectToBazaar()
        }

        private fun connectToBazaar() {
            // Prevents a second connection while one is held, and prevents connecting once the
            // activity is destroyed, for example when a late key response arrives.
            if (paymentConnection != null) return
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
            paymentConnection = payment.connect { connection ->
                // Once connected, BazaarConnectionCallback keeps the connection and fetches the
                // products, purchases and subscriptions.
                connection.onConnected = ResultWrapper(connection, BazaarConnectionCallback(this, connection), 0)
                connection.onFailed = { throwable -> showToast("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0628\u0627\u0632\u0627\u0631: " + throwable.message) }
                // Clearing the field on disconnect lets the next connectToBazaar open a new
                // connection.
                connection.onDisconnected = ResultWrapper(connection, { paymentConnection = null }, 1)
            }
        }

        /**
         * Safe to call when not connected; the field is cleared either way.
         */
        fun disconnectFromBazaar() {
            paymentConnection?.let { (it as PaymentConnection).disconnect() }
            paymentConnection = null
        }

        /**
         * Sends user_id and the package name as query parameters; the response goes to
         * ResponseHandler2 with code 17.
         */
        fun fetchData(userId: String) {
            val baseUrl = "https://app-server.example/00_Faz_2N/Get_data.php?user_id=$userId&PN=${applicationContext.packageName}"
            val client = getSecureOkHttpClient(this)

            val request = Request.Builder()
                .url(baseUrl)
                .build()
            client.newCall(request).enqueue(
                ResponseHandler2(this, 17)
            )
        }

        /**
         * Starts three independent queries: product details, owned subscriptions and owned in-app
         * products. Their callbacks can finish in any order, and each one updates only its own
         * state.
         */
        fun fetchSubscriptionsFromBazaar() {
            // With no connection nothing is queried, so the call in onCreate before the store has
            // connected does nothing.
            if (paymentConnection == null) return

            payment.getSkuDetails(SKU_PRODUCTS) { query: ProductQueryBuilder<Aa> ->
                query.onQuerySuccess = { products ->
                    productList.clear()
                    productList.addAll(products)
                    productAdapter.notifyDataSetChanged()
                }
                query.onQueryFailure = { throwable -> showToast("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u062d\u0635\u0648\u0644\u0627\u062a: " + throwable.message) }
            }
            // Purchased subscriptions
            payment.queryPurchasedProducts(X8.SUBSCRIPTION) { query ->
                query.onQuerySuccess = { subscriptions ->
                    subscribedItems.clear()
                    subscriptions.forEach { subscribedItems.add(it.productId) }
                    updateSubscriptionType(subscribedItems.toList())
                }
                query.onQueryFailure = { throwable -> showToast("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u0647\u0627: " + throwable.message) }
            }

            // Purchased in-app products
            payment.queryPurchasedProducts(X8.IN_APP) { query ->
                query.onQuerySuccess = { purchases ->
                    purchasedItems.clear()
                    purchases.forEach { purchasedItems[it.productId] = 1 }
                    updatePurchasesUI()
                }
                query.onQueryFailure = { throwable -> showToast("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u062e\u0631\u06cc\u062f\u0647\u0627: " + throwable.message) }
            }
        }

        /**
         * Consumption is reported only by toast; purchasedItems changes only after the next in-app
         * query.
         */
        fun consumePurchasedProduct(purchaseToken: String) {
            payment.consume(purchaseToken) { consume ->
                consume.onConsumed = { showToast("\u2705 \u0645\u062d\u0635\u0648\u0644 \u0645\u0635\u0631\u0641 \u0634\u062f") }
                consume.onFailed = { throwable -> showToast("\u062e\u0637\u0627 \u062f\u0631 \u0645\u0635\u0631\u0641 \u0645\u062d\u0635\u0648\u0644: " + throwable.message) }
            }
        }

        /**
         * The raw token text is passed for the listed ids even when it is empty; only unlisted ids
         * get null for an empty field.
         */
        fun fetchDiscountTokenAndPurchase(productId: String) {
            val token1 = findViewById<EditText>(R.id.input_token).text.toString()
            // 1-3 are bought as subscriptions, 6-10 as permanent in-app items, and 4, 5 and
            // 05_kife_pool as consumables, which selects role 3, 1 or 5 in purchaseCallback.
            when (productId) {
                "1.Roozane2", "2.Haftegi", "3.Mahiane" -> purchaseOrSubscribeE(productId, token1)
                "6.Daemi_A", "8.Daemi_C", "10.Daemi_E", "7.Daemi_B", "9.Daemi_D" -> purchaseOrSubscribe(productId, token1)
                "4.Masrafi_A", "5.Masrafi_B", "05_kife_pool" -> purchaseOrSubscribePay(productId, token1)
                else -> purchaseOrSubscribe(productId, token1.takeIf { it.isNotEmpty() })
            }
        }

        /**
         * Permanent in-app purchase with payload "purchase_payload2" and role 1, so it is not
         * consumed after success.
         */
        private fun purchaseOrSubscribe(skuId: String, promotionToken: String?) {
            payment.purchase(
                activityResultRegistry,
                ProductDetails( skuId, "purchase_payload2", promotionToken),
                X8.IN_APP,
                purchaseCallback(skuId, 1)
            )
        }
        /**
         * Subscription purchase with payload "purchase_payload1"; role 3 makes the server report
         * use the SUBSCRIPTION type string.
         */
        private fun purchaseOrSubscribeE(productId: String, promotionToken: String?) {
            payment.purchase(
                activityResultRegistry,
                ProductDetails(productId,
                    "purchase_payload1",
                    promotionToken),
                X8.SUBSCRIPTION,
                purchaseCallback(productId, 3)
            )
        }

        /**
         * Consumable in-app purchase with payload "purchase_payload4"; role 5 makes
         * purchaseCallback consume the token after reporting it.
         */
        private fun purchaseOrSubscribePay(productId: String, promotionToken: String?) {
            payment.purchase(
                activityResultRegistry,
                ProductDetails(
                    productId,
                    "purchase_payload4",
                    promotionToken
                ),
                X8.IN_APP,
                purchaseCallback(productId, 5)
            )
        }

    /**
     * The callbacks of one purchase: 1 a permanent product, 3 a subscription, 5 a consumable. A
     * completed purchase is reported to the app-server, which grants it; a consumable is then used
     * up; the store is asked again for what the user owns.
     */
    private fun purchaseCallback(productId: String, role: Int): (PurchaseResult) -> Unit = { purchase ->
        purchase.onFlowFailed = { throwable -> showToast("\u274c \u062e\u0631\u06cc\u062f \u0622\u063a\u0627\u0632 \u0646\u0634\u062f: " + throwable.message) }
        purchase.onSucceed = { item ->
            val type = if (role == 3) X8.SUBSCRIPTION else X8.IN_APP
            sendPurchaseDataToServer(productId, item.purchaseToken, type.type)
            if (role == 5) consumePurchasedProduct(item.purchaseToken)
            fetchSubscriptionsFromBazaar()
        }
        purchase.onCanceled = { showToast("\u062e\u0631\u06cc\u062f \u0644\u063a\u0648 \u0634\u062f") }
        purchase.onFailed = { throwable -> showToast("\u274c \u062e\u0631\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642: " + throwable.message) }
    }

    /**
     * Returns the platform ANDROID_ID, which can differ between apps and users on the same device,
     * so the signature ties to this app on this device.
     */
    private fun getDeviceId_2(): String {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    }

    /**
     * Builds a client that trusts only the certificate in R.raw.cert, so a server presenting any
     * other chain, including publicly issued ones, fails the TLS handshake.
     */
    private fun getSecureOkHttpClient(context: Context): OkHttpClient {
        try {
            // Trust only the bundled self-signed certificate
            val cf = java.security.cert.CertificateFactory.getInstance("X.509")
            val caInput = context.resources.openRawResource(R.raw.cert)
            val ca = cf.generateCertificate(caInput)
            caInput.close()

            val keyStore = java.security.KeyStore.getInstance(java.security.KeyStore.getDefaultType())
            keyStore.load(null, null)
            keyStore.setCertificateEntry("self_signed_cert", ca)

            val tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(keyStore)

            val trustManagers = tmf.trustManagers

            val sslContext = javax.net.ssl.SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, java.security.SecureRandom())

            // The hostname verifier accepts only the exact name, so a subdomain or an IP address
            // is rejected even with a valid certificate. Each timeout is 30 seconds, and OkHttp
            // retries failed connections.
            return OkHttpClient.Builder()
                .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as javax.net.ssl.X509TrustManager)
                .hostnameVerifier { hostname, _ ->
                    hostname == "app-server.example"
                }
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        } catch (e: Exception) {
            // Any certificate or TLS setup failure becomes an unchecked exception that the callers
            // here do not catch.
            throw RuntimeException("\u26a0\ufe0f \u062e\u0637\u0627 \u062f\u0631 \u062a\u0646\u0638\u06cc\u0645 OkHttpClient \u0627\u0645\u0646", e)
        }
    }

        // Sends the purchase data to the server
        fun sendPurchaseDataToServer(productId: String, purchaseToken: String, Purchase_Type: String) {
            // Copies the mutable property into a local val so the null check below smart-casts it
            // to non-null.
            val userId = this.userId
            // An empty id is refused like a null one, and nothing is sent.
            if (userId.isNullOrEmpty()) {
                showToast("\u274c \u062e\u0637\u0627: \u0634\u0646\u0627\u0633\u0647 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a!")
                return
            }

            // JSON body with the user, product, purchase token, the type string from X8 and the
            // package name.
            val json = JSONObject().apply {
                put("user_id", userId)
                put("product_id", productId)
                put("purchase_token", purchaseToken)
                put("purchase_type", Purchase_Type)
                put("PN", applicationContext.packageName)
            }

            val jsonString = json.toString()
            val body = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

            val request = Request.Builder()
                .url("https://app-server.example/00_Faz_2N/Get_update.php")
                .post(body)
                .build()

            val client = getSecureOkHttpClient(this)

            // The reply goes asynchronously to ScreenResponseHandler with code 16, so
            // purchaseCallback continues at once without waiting for the server.
            client.newCall(request).enqueue(ScreenResponseHandler(this, 16))
        }

        /**
         * Callable from any thread, because the toast is always created on the UI thread.
         */
        fun showToast(message: String) {
            runOnUiThread {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Runs on the UI thread because in-app query callbacks call it.
         */
        fun updatePurchasesUI() {
            runOnUiThread {
                // Only items whose value is 1 count as purchased
                val filteredList = purchasedItems
                    .filter { it.value == 1 }
                    .map { (it, _) -> it }

                // joinToString uses ", " as the separator, so {"4.Masrafi_A"=1, "6.Daemi_A"=1}
                // shows "4.Masrafi_A, 6.Daemi_A", and an empty map shows "---".
                txtPurchases.text = if (filteredList.isNotEmpty()) filteredList.joinToString() else "---"
            }
        }


    /**
     * Back only closes this screen; onBackPressed2 is the variant that opens _01_start first.
     */
    override fun onBackPressed() {
        finish()
    }

    fun onBackPressed2() {

        val intent = Intent(this, _01_start::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Starts from the no-subscription label and keeps it when no id matches. Ids other than the
     * three daily, weekly and monthly ones are ignored.
     */
    fun updateSubscriptionType(subscriptions: List<String>) {
        var subscriptionType = "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0646\u062f\u0627\u0631\u06cc\u062f"

        // The last matching subscription in the list wins
        subscriptions.forEach { subscription ->
            when (subscription) {
                "3.Mahiane" -> {
                    subscriptionType = "\u0645\u0627\u0647\u0627\u0646\u0647"
                }
                "2.Haftegi" -> {
                    subscriptionType = "\u0647\u0641\u062a\u06af\u06cc"
                }
                "1.Roozane2" -> {
                    subscriptionType = "\u0631\u0648\u0632\u0627\u0646\u0647"
                }
            }
        }
        // Writes the view directly without runOnUiThread, so callers must already be on the UI
        // thread.
        txtEshterak.text = subscriptionType
    }
        /**
         * Releases the store connection before the activity is destroyed, and clears the field so
         * the destroyed-state check in connectToBazaar is not the only guard.
         */
        override fun onDestroy() {
            paymentConnection?.let { (it as PaymentConnection).disconnect() }
            paymentConnection = null
            super.onDestroy()
        }
    }
