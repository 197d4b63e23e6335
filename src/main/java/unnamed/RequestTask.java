/*
 * One Runnable carries two unrelated jobs, chosen by the mode that each constructor fixes. Mode 0
 * wraps an analyzed frame in a new image proxy with fresh metadata, clips its crop, hands it to
 * the analyzer and completes a future. Any other mode validates a social API call, builds its URL,
 * performs the request and posts the outcome to the client's handler. The seven Object fields are
 * shared slots whose meaning depends on the mode, and run casts them back.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.core.os.OperationCanceledException;

import co.torvivia.tindroid.social.SocialApi;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class RequestTask implements Runnable {
   // 0: deliver an analyzed image to its consumer, otherwise: run a social API request
   public final int mode;
   /**
    * Generic slots; the constructor that sets the mode decides what each one holds.
    */
   public final Object owner;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object callback;

   public RequestTask(
      ImageAnalysisUseCase analysis,
      ImageProxy source,
      Matrix transform,
      ImageProxy target,
      Rect cropRect,
      ImageAnalyzer consumer,
      androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer
   ) {
      this.mode = 0;
      this.owner = analysis;
      this.first = source;
      // Transform goes into slot three and target into slot two; run reads them back with the same
      // mapping.
      this.third = transform;
      this.second = target;
      this.fourth = cropRect;
      this.fifth = consumer;
      this.callback = completer;
   }

   @Override
   public final void run() {
      JSONObject response = null;
      switch (this.mode) {
         case 0: {
            ImageAnalysisUseCase analysis = (ImageAnalysisUseCase)this.owner;
            ImageProxy source = (ImageProxy)this.first;
            Matrix transform = (Matrix)this.third;
            ImageProxy target = (ImageProxy)this.second;
            Rect cropRect = (Rect)this.fourth;
            ImageAnalyzer consumer = (ImageAnalyzer)this.fifth;
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer)this.callback;
            // A detached use case fails the future with OperationCanceledException instead of
            // delivering the frame.
            if (analysis.attached) {
               PlaneBuffer buffer = source.getImageInfo().getPlaneBuffer();
               long timestamp = source.getImageInfo().getTimestamp();
               int rotation;
               // With output rotation enabled the metadata reports 0 degrees; otherwise it carries
               // the use case's relative rotation.
               if (analysis.outputRotationEnabled) {
                  rotation = 0;
               } else {
                  rotation = analysis.relativeRotation;
               }

               TimestampedPlaneBuffer info = new TimestampedPlaneBuffer(
                  buffer, timestamp, rotation, transform, source.getImageInfo().getState()
               );
               // The new proxy wraps the target image but takes its buffer, timestamp and state
               // from the source.
               ImageProxy image = new ImageProxy(target, null, info);
               // An empty crop rect leaves the image's own crop untouched.
               if (!cropRect.isEmpty()) {
                  Rect bounds = new Rect(cropRect);
                  // Clips the crop to the image: (-10,-10,50,50) on a 640x480 image becomes
                  // (0,0,50,50), and a rect with no overlap becomes empty.
                  if (!bounds.intersect(0, 0, image.width, image.height)) {
                     bounds.setEmpty();
                  }

                  synchronized (image.lock) {
                     image.cropRect = bounds;
                  }
               }

               consumer.processImage(image);
               // The future completes only after processImage returns.
               completer.set(null);
            } else {
               completer.setException(new OperationCanceledException("ImageAnalysis is detached"));
            }
            break;
         }
         default: {
            SocialClient client = (SocialClient)this.owner;
            String account = (String)this.first;
            String route = (String)this.second;
            String method = (String)this.third;
            String body = (String)this.fourth;
            Map query = (Map)this.fifth;
            SocialReplyCallback callback = (SocialReplyCallback)this.callback;
            SocialApi.Failure failure;
            try {
               // The caller's account must still be the active one from the app config; a null
               // account fails here too.
               if (account == null || !account.equals(AppConfig.getTorvivia().A)) {
                  throw SocialClient.sessionChanged();
               }

               // Only letters, digits, underscore, slash and hyphen are allowed, with no leading
               // slash: "feed/list" passes, while "/feed" fails, since a leading slash would make
               // URL resolution drop the base path.
               if (!route.matches("[A-Za-z0-9_/-]+")
                  || route.startsWith("/")
                  || route.contains("..")) {
                  throw new SocialApi.Failure(0, "INVALID_ROUTE", "页面地址不正确", null, false);
               }

               // Non-GET calls need a JSON body whose operation_id has 8 to 80 allowed characters;
               // a null body becomes "" and fails, and unparsable JSON lands in the generic catch.
               if (!method.equals("GET")
                  && !(
                        body == null ? "" : new JSONObject(body).optString("operation_id")
                     )
                     .matches("[A-Za-z0-9_-]{8,80}")) {
                  throw new SocialApi.Failure(0, "OPERATION_ID_REQUIRED", "请求编号缺失，请重新打开页面", null, false);
               }

               // Runs before the URL is built because the request then reads client.accessToken.
               client.ensureToken(account);
               StringBuilder path = new StringBuilder(route);
               // Entries are form-encoded and joined with '&': {q="a b", n="2"} gives
               // "feed?q=a+b&n=2", in the map's iteration order.
               if (query != null && !query.isEmpty()) {
                  path.append('?');
                  Iterator iterator = query.entrySet().iterator();
                  boolean firstEntry = true;

                  while (iterator.hasNext()) {
                     Map.Entry entry = (Map.Entry)iterator.next();
                     if (!firstEntry) {
                        path.append('&');
                     }

                     path.append(URLEncoder.encode((String)entry.getKey(), "UTF-8"));
                     path.append('=');
                     path.append(URLEncoder.encode((String)entry.getValue(), "UTF-8"));
                     firstEntry = false;
                  }
               }

               // Resolved against the client's base URL, which is why relative routes are enforced
               // above.
               URL url = new URL(client.baseUrl, path.toString());
               response = SocialClient.request(method, body, client.accessToken, url);

               // the active account may have changed while the request was running
               if (!account.equals(AppConfig.getTorvivia().A)) {
                  throw SocialClient.sessionChanged();
               }

               failure = null;
            } catch (SocialApi.Failure caught) {
               // A 401 clears the cached token together with its account, key hash and expiry.
               if (caught.status == 401) {
                  client.accessToken = null;
                  client.tokenAccount = null;
                  client.keyHash = null;
                  client.tokenExpiresAt = 0L;
               }

               failure = caught;
            } catch (Exception ex) {
               // Any other exception, such as bad JSON, encoding or URL errors, becomes this
               // failure with its final flag true, unlike the validation failures.
               failure = new SocialApi.Failure(0, "NETWORK_UNAVAILABLE", "暂时无法连接，请稍后重试", null, true);
            }

            // Exactly one dispatch per run; if the session changed after the request, both the
            // response and the failure are passed.
            client.handler.post(new TaskDispatcher(account, callback, failure, response, 8));
            break;
         }
      }
   }

   public RequestTask(
      SocialClient client,
      String account,
      String route,
      String method,
      String body,
      Map query,
      SocialReplyCallback callback
   ) {
      // Any mode other than 0 selects the social request branch.
      this.mode = 1;
      this.owner = client;
      this.first = account;
      this.second = route;
      this.third = method;
      this.fourth = body;
      this.fifth = query;
      this.callback = callback;
   }
}
