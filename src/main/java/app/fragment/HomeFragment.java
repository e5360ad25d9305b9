/*
 * Shows videos as a vertical pager of pages and lets the user share or save the one on screen.
 * onCreateView either sends an API request whose reply goes to VideoCallback, or loads a cached
 * JSON list from default SharedPreferences, filters it by the stored category and numbers each
 * item's file name. Three buttons each show an interstitial, from the Facebook Audience Network
 * library or from StartApp depending on the stored ad type, and each queues a download through
 * PRDownloader's internal classes into one folder on external storage. The click handlers set
 * isShare, shareToWhatsApp and downloadedFilePath, and the download-complete callback in
 * startDownload reads them to decide whether to send the saved file. onCreateView must run first,
 * because it assigns context and preferenceStore and initialises the downloader that every later
 * handler relies on.
 */
package app.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.VideoAdapter;
import app.model.VerifyRequest;
import app.model.VideoResponse;
import app.network.ApiClient;
import app.prefs.PreferenceStore;
import app.prefs.VideoListType;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.core.DefaultExecutorSupplier;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.toktik.video.R;
import com.toktik.video.activity.PrivacyPolicyActivity;
import com.toktik.video.api.ApiInterface;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Set only in onCreateView. The dialog, ad constructors, toasts and shareVideo all read it
     * afterwards.
     */
    public Context context;
    /**
     * Stays null in the API branch of onCreateView until other code assigns it. The button
     * handlers check for null or empty before indexing it with the pager's current position.
     */
    public List<VideoResponse.VideoItem> videoList;
    public RecyclerViewPager recyclerViewPager;
    /**
     * Supplies the clicked position, selected category and ad type. Its context field is also used
     * to reach the default SharedPreferences directly.
     */
    public PreferenceStore preferenceStore;
    /**
     * Assigned here only in the cached-list branch. Every pause or resume call first checks that
     * it is non-null and has at least one video.
     */
    public VideoAdapter videoAdapter;
    public ImageView imgShareWhatsapp;
    public ImageView imgShare;
    public ImageView imgDownload;
    public ImageView imgMore;
    /**
     * Written by the two share handlers right after they queue a download. Read by the completion
     * callback when it sends the file.
     */
    public String downloadedFilePath;
    /**
     * Replaced on every showProgressDialog call, so hideProgressDialog can only dismiss the most
     * recently built dialog.
     */
    public Dialog progressDialog;
    /**
     * Holds at most one interstitial at a time. Each ad path destroys the previous one before
     * building a new one.
     */
    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;
    /**
     * Built once per fragment instance, during construction, from ApiClient's Retrofit instance.
     */
    public final ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
    /**
     * True only after the share-to-package button. The generic share button and the download
     * button leave it false or set it false.
     */
    public boolean shareToWhatsApp = false;
    /**
     * True for both share buttons and false for the download button. The completion callback
     * checks it to decide between sending the file and only closing the dialog.
     */
    public boolean isShare = false;
    /**
     * Used only as the log tag for ad-click messages.
     */
    public final String tag = HomeFragment.class.getSimpleName();

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh dialog from the progress layout on every call. It is full-screen, has no
     * title and has a transparent window background.
     */
    public final void showProgressDialog() {
        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The user cannot dismiss it with back or an outside tap. Only hideProgressDialog
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.layout_video_progressdialog);
            // Without a window the dialog is never shown. hideProgressDialog then finds it not
            // showing and does nothing.
            if (progressDialog.getWindow() != null) {
                // A transparent window background leaves only the layout's own content visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The window fills the screen in both directions, so the content underneath cannot
                // be tapped while the dialog is up.
                progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                progressDialog.show();
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so startDownload continues and queues the
            // request even without a dialog.
            e.printStackTrace();
        }
    }

    // Builds the download request and queues it on the downloader's executor.
    public final void startDownload(String url, String dirPath, String fileName) {
        // The builder carries the URL, target folder and file name. The request built from it
        // exposes them as url, dirPath and fileName, which feed the id below.
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url, dirPath, fileName);
        DownloadRequest request = new DownloadRequest(requestBuilder);
        // A share shows the progress dialog while its file downloads; on completion the dialog
        // closes and a share sends the file.
        if (isShare) {
            showProgressDialog();
        }
        // The start/resume and cancel listeners are empty, and the progress listener ignores every
        // update. Only completion has any effect.
        request.onStartOrResumeListener = new OnStartOrResumeListener() {};
        // Reads isShare, shareToWhatsApp and downloadedFilePath when it fires, not when the
        // download was queued, so it uses whatever the most recent tap stored.
        request.onDownloadListener = new OnDownloadListener() {
            public void onDownloadComplete() {
                // Runs before the share, so the dialog is closed before the share chooser or
                // target app opens.
                hideProgressDialog();
                if (isShare) {
                    shareVideo(downloadedFilePath, shareToWhatsApp);
                }
            }
        };
        request.onProgressListener = new OnProgressListener() {
            public void onProgress(Progress progress) {}
        };
        request.onCancelListener = new OnCancelListener() {};
        // Joins URL, folder and file name with the file separator. The same triple always yields
        // the same string and therefore the same id.
        String idSource = request.url + File.separator + request.dirPath + File.separator + request.fileName;
        byte[] hash;
        try {
            // MD5 gives a 16-byte digest of the UTF-8 bytes of the joined string.
            hash = MessageDigest.getInstance("MD5").digest(idSource.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // The Java platform must support both MD5 and UTF-8, so these wrappers turn checked
            // exceptions into unchecked ones that are not expected in practice.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Sized for two hex characters per byte, 32 in total for an MD5 digest.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte value : hash) {
            // Masking turns the signed byte into 0 to 255. For example, byte -1 becomes 255 and
            // appends "ff".
            int unsigned = value & 0xff;
            // Values below 16 would give one hex digit, so a zero is prepended. For example, 10
            // becomes "0a", keeping every byte at exactly two characters.
            if (unsigned < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(unsigned));
        }
        // The id is String.hashCode of the 32-character hex text. Queuing the same URL, folder and
        // file name again produces the same int.
        request.downloadId = hex.toString().hashCode();
        // The queue is a process-wide singleton, first created in onCreateView after the
        // downloader is initialised.
        DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
        // The request is registered under its id. A repeated id replaces the earlier map entry
        // rather than adding a second one.
        queue.currentRequestMap.put(request.downloadId, request);
        // The status is marked QUEUED before the runnable is submitted to the network executor
        // below.
        request.status = Status.QUEUED;
        // Each call takes the next value from queue.sequenceGenerator, so later requests get higher
        // sequence numbers.
        request.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
        ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).mNetworkExecutor.submit(new DownloadRunnable(request));
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Resumes playback only when isVisible is true and the fragment is resumed. Every other
        // case pauses, including visible while not resumed. Nothing happens when the adapter is
        // missing or empty.
        if (isVisible && isResumed()) {
            VideoAdapter adapter = this.videoAdapter;
            if (adapter != null && adapter.getVideoCount() > 0) {
                this.videoAdapter.resumeVideo();
            }
        } else {
            VideoAdapter adapter = this.videoAdapter;
            if (adapter != null && adapter.getVideoCount() > 0) {
                this.videoAdapter.pauseVideo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Inflates the page layout, sets up the pager, then fills it from the API or from the cached
     * list. It then wires the four buttons and the page-change ad, and initialises the downloader
     * before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Counter for the naming loop further down. It is incremented before each name is built,
        // so names start at 1.
        int index = 0;
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // context comes from getContext() here. Every handler below reads context, so they all rely
        // on this assignment.
        context = getContext();
        // Built right after context is assigned, because the store wraps that context.
        this.preferenceStore = new PreferenceStore(context);
        recyclerViewPager = view.findViewById(R.id.rv_home);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // A vertical LinearLayoutManager stacks the pages top to bottom.
        recyclerViewPager.setLayoutManager(layoutManager);
        // One StartApp ad object per created view is reused by every StartApp branch below.
        // disableSplash is a static call on the class.
        startAppAd = new StartAppAd(context);
        StartAppAd.disableSplash();
        // A stored clicked position of 0 sends the API request. Any other value loads the cached
        // list and later scrolls to that position.
        if (this.preferenceStore.getClickedPosition() == 0) {
            VerifyRequest verifyRequest = new VerifyRequest("YOUR_API_KEY");
            // The call runs asynchronously and hands its result to VideoCallback with this
            // fragment. In this branch, this method sets neither videoList nor the adapter.
            apiInterface.CarToonVideo(verifyRequest).enqueue(new VideoCallback(this));
        } else {
            videoList = new LinkedList<>();
            PreferenceStore store = this.preferenceStore;
            // Reads the app's default preferences through the store's context rather than through
            // the fragment's own context field.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(store.context);
            List list;
            if (preferences != null) {
                // Reads the cached video list stored as JSON
                Gson gson = new Gson();
                // Returns null when the key has never been stored, which leads to a null result
                // below.
                String json = preferences.getString("VideoUrlList", null);
                // Supplies the generic list Type that Gson needs to build typed items from a JSON
                // array.
                Type listType = new VideoListType(store).getType();
                Object result;
                if (json == null) {
                    result = null;
                } else {
                    StringReader stringReader = new StringReader(json);
                    // newJsonReader applies the Gson instance's reader settings, including the
                    // leniency value saved below.
                    JsonReader jsonReader = gson.newJsonReader(stringReader);
                    // Leniency is forced to true only for the parse. The finally block restores
                    // the value taken from the Gson, even when the parse throws.
                    boolean oldLenient = jsonReader.isLenient();
                    jsonReader.setLenient(true);
                    // isEmpty tells two EOF cases apart. EOF at the first peek means an empty
                    // document and gives null. EOF after a token was read means a truncated
                    // document and is rethrown as JsonSyntaxException.
                    boolean isEmpty = true;
                    try {
                        // peek reads the first token. Reaching it sets isEmpty false, so a later
                        // EOF counts as truncation.
                        jsonReader.peek();
                        isEmpty = false;
                        // The adapter for the list type consumes the whole top-level array in one
                        // read.
                        result = gson.getAdapter(TypeToken.get(listType)).read(jsonReader);
                    } catch (EOFException e) {
                        if (!isEmpty) {
                            throw new JsonSyntaxException(e);
                        }
                        result = null;
                    } catch (IllegalStateException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonSyntaxException(e);
                    } catch (AssertionError e) {
                        String message = "AssertionError (GSON 2.8.5): " + e.getMessage();
                        throw new AssertionError(message, e);
                    } finally {
                        jsonReader.setLenient(oldLenient);
                    }
                    // Only a non-null result is checked for leftover input. Any further token
                    // after the list makes the load throw instead of silently ignoring the rest.
                    if (result != null) {
                        try {
                            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonIOException("JSON document was not fully consumed.");
                            }
                        } catch (MalformedJsonException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                    }
                }
                // Unchecked raw cast: the items are typed only by the Type that VideoListType
                // supplies.
                list = (List) result;
            } else {
                // With no preferences object, the list is null.
                list = null;
            }
            videoList = list;
            // "All" keeps the whole list. Any other category keeps only items whose folder name
            // matches it ignoring case, so "funny" matches "Funny".
            if (!this.preferenceStore.getSelectedCategory().equals("All")) {
                List<VideoResponse.VideoItem> filteredList = new ArrayList<>();
                // Matches are copied into a new list first. Clearing videoList before the copy
                // would lose every item.
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).getFolderName().equalsIgnoreCase(this.preferenceStore.getSelectedCategory())) {
                        filteredList.add(videoList.get(i));
                    }
                }
                // The list is cleared and refilled in place, so videoList keeps the same object
                // that the adapter will receive.
                videoList.clear();
                videoList.addAll(filteredList);
            }
            // Names follow list order after filtering. For three items they become "Video 1.mp4",
            // "Video 2.mp4" and "Video 3.mp4". The download and share handlers later use these
            // names as file names.
            while (index < videoList.size()) {
                VideoResponse.VideoItem item = videoList.get(index);
                index++;
                item.setVideoName("Video " + index + ".mp4");
            }
            // With five videos, a tap at position 4 scrolls to 0, and a tap at position 2 scrolls
            // to 3.
            VideoAdapter.ItemClickListener itemClickListener = new VideoAdapter.ItemClickListener() {
                @Override
                public void onItemClick(VideoResponse.VideoItem item, int position) {
                    // After the last video, go back to the first one. Any other position moves one
                    // page forward.
                    if (position == HomeFragment.this.videoList.size() - 1) {
                        HomeFragment.this.recyclerViewPager.scrollToPosition(0);
                    } else {
                        HomeFragment.this.recyclerViewPager.scrollToPosition(position + 1);
                    }
                }
            };
            // The adapter gets the same list object as videoList, so the handlers index the same
            // items the pager shows.
            videoAdapter = new VideoAdapter(context, videoList, itemClickListener);
            recyclerViewPager.setAdapter(videoAdapter);
            // Logs the final list size after filtering, at error level under the tag "ListSize".
            Log.e("ListSize", "" + videoList.size());
            // Scrolls smoothly to the stored index, so the pager opens at that video rather than
            // at the first page.
            if (this.preferenceStore.getClickedPosition() != 0) {
                recyclerViewPager.smoothScrollToPosition(this.preferenceStore.getClickedPosition());
            }
            // Logged right after the smooth scroll starts, so the value may still be the starting
            // page rather than the target.
            Log.e("Position", "" + recyclerViewPager.getCurrentPosition());
        }
        // The buttons are looked up after the branch, so both the API path and the cached path get
        // the same handlers.
        imgShareWhatsapp = view.findViewById(R.id.img_share_whatsapp);
        imgShare = view.findViewById(R.id.img_share);
        imgDownload = view.findViewById(R.id.img_download);
        imgMore = view.findViewById(R.id.img_more);
        // Sets the Audience Network integration error mode before any interstitial is built in the
        // handlers below.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchor) {
                // The popup is anchored to the tapped view and inflated from the "more" menu
                // resource.
                PopupMenu popupMenu = new PopupMenu(HomeFragment.this.context, anchor);
                popupMenu.getMenuInflater().inflate(R.menu.menu_more, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Rate: tries the store app's market URI first.
                        if (item.getItemId() == R.id.rate_us) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + HomeFragment.this.context.getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // No-history and new-document with multiple-task open the store
                                // page in a separate task that is not kept in this app's back
                                // stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    HomeFragment.this.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    HomeFragment.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                            + HomeFragment.this.context.getPackageName())));
                                }
                            } catch (Exception e) {}
                            return true;
                        }
                        // Share app: sends plain text that ends with this app's package name,
                        // through a chooser titled "Share App Using".
                        if (item.getItemId() == R.id.menu_share_app) {
                            String shareText = "Want to become a famous TikTok Videos for your WhatsApp status? \nJust download this app. 'Tok Tik Video'https://play.google.com/store/apps/details?id="
                                    + HomeFragment.this.context.getPackageName();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            HomeFragment.this.startActivity(Intent.createChooser(intent, "Share App Using"));
                            return true;
                        }
                        // Opens PrivacyPolicyActivity with the fragment's context.
                        if (item.getItemId() == R.id.menu_privacy_policy) {
                            Intent intent = new Intent(HomeFragment.this.context, PrivacyPolicyActivity.class);
                            HomeFragment.this.startActivity(intent);
                            return true;
                        }
                        // Returning false lets other menu handling process ids this code does not
                        // recognise.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
        // Share-to-package button. It starts an ad, marks a package-restricted share and queues
        // the current video's download.
        imgShareWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // No video on screen (the list has not arrived, or the category has none): a tap
                // does nothing.
                if (HomeFragment.this.videoList == null || HomeFragment.this.videoList.isEmpty()) {
                    return;
                }
                // adType 1 builds a new Facebook interstitial on every tap, destroying the one it
                // replaces, and shows it as soon as it loads. Any other value shows a StartApp ad. In both cases playback pauses
                // while the ad is up and resumes when it closes. Load and display errors are
                // ignored.
                if (HomeFragment.this.preferenceStore.getAdType() == 1) {
                    HomeFragment fragment = HomeFragment.this;
                    if (fragment.interstitialAd != null) {
                        fragment.interstitialAd.destroy();
                    }
                    fragment.interstitialAd = new InterstitialAd(fragment.context, "YOUR_FB_PLACEMENT_ID_SHARE");
                    HomeFragment.this.interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.d(HomeFragment.this.tag, "Interstitial ad clicked!");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Pauses playback before calling show, so the video does not keep
                            // playing under the interstitial.
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.pauseVideo();
                            }
                            HomeFragment.this.interstitialAd.show();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.resumeVideo();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {}

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {}

                        @Override
                        public void onLoggingImpression(Ad ad) {}
                    });
                    HomeFragment.this.interstitialAd.loadAd();
                } else {
                    // StartApp pauses on display and resumes on hide. Click and not-displayed
                    // events change nothing.
                    HomeFragment.this.startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.pauseVideo();
                            }
                        }

                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.resumeVideo();
                            }
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {}

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {}
                    });
                }
                // This runs right after the ad is requested, without waiting for it to load, so
                // the download starts whatever happens to the ad.
                HomeFragment fragment = HomeFragment.this;
                // shareToWhatsApp and isShare record the chosen share target, which the download's
                // completion callback reads.
                fragment.shareToWhatsApp = true;
                fragment.isShare = true;
                // Both branches queue the same download. The second one first creates the folder.
                if (new File(Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status").exists()) {
                    // The pager's current position indexes videoList, and the numbered name from
                    // onCreateView becomes the file name.
                    String url = fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoUrl();
                    String dirPath = Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status";
                    fragment.startDownload(url, dirPath, fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName());
                    String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
                    // Built from the same storage root, folder and video name passed to
                    // startDownload, so it names the file that download writes.
                    fragment.downloadedFilePath = storageRoot + "/Tok Tik Video/Video Status/" + fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName();
                } else {
                    new File(Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status").mkdir();
                    String url = fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoUrl();
                    String dirPath = Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status";
                    fragment.startDownload(url, dirPath, fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName());
                    String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
                    fragment.downloadedFilePath = storageRoot + "/Tok Tik Video/Video Status/" + fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName();
                }
            }
        });
        // Generic share button. Same ad flow as the share-to-package button, with the same
        // placement string.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // No video on screen (the list has not arrived, or the category has none): a tap
                // does nothing.
                if (HomeFragment.this.videoList == null || HomeFragment.this.videoList.isEmpty()) {
                    return;
                }
                // Ad type 1 builds a new interstitial and shows it once loaded. Any other value
                // shows a StartApp ad, with playback paused while it is up.
                if (HomeFragment.this.preferenceStore.getAdType() == 1) {
                    HomeFragment fragment = HomeFragment.this;
                    if (fragment.interstitialAd != null) {
                        fragment.interstitialAd.destroy();
                    }
                    fragment.interstitialAd = new InterstitialAd(fragment.context, "YOUR_FB_PLACEMENT_ID_SHARE");
                    HomeFragment.this.interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.d(HomeFragment.this.tag, "Interstitial ad clicked!");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.pauseVideo();
                            }
                            HomeFragment.this.interstitialAd.show();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.resumeVideo();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {}

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {}

                        @Override
                        public void onLoggingImpression(Ad ad) {}
                    });
                    HomeFragment.this.interstitialAd.loadAd();
                } else {
                    HomeFragment.this.startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.pauseVideo();
                            }
                        }

                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.resumeVideo();
                            }
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {}

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {}
                    });
                }
                HomeFragment fragment = HomeFragment.this;
                // False here, so shareVideo sends the file without restricting it to one package
                // and the system picks the target.
                fragment.shareToWhatsApp = false;
                fragment.isShare = true;
                if (new File(Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status").exists()) {
                    String url = fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoUrl();
                    String dirPath = Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status";
                    fragment.startDownload(url, dirPath, fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName());
                    String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
                    fragment.downloadedFilePath = storageRoot + "/Tok Tik Video/Video Status/" + fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName();
                } else {
                    new File(Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status").mkdir();
                    String url = fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoUrl();
                    String dirPath = Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status";
                    fragment.startDownload(url, dirPath, fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName());
                    String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
                    fragment.downloadedFilePath = storageRoot + "/Tok Tik Video/Video Status/" + fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName();
                }
            }
        });
        // Download button. It shows a toast, starts an ad and queues the current video without
        // sharing it.
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // No video on screen (the list has not arrived, or the category has none): a tap
                // does nothing.
                if (HomeFragment.this.videoList == null || HomeFragment.this.videoList.isEmpty()) {
                    return;
                }
                Toast.makeText(HomeFragment.this.context, "Download Started", Toast.LENGTH_SHORT).show();
                HomeFragment fragment = HomeFragment.this;
                // With isShare false, no progress dialog is opened and completion sends nothing.
                // The "Download Completed" toast appears only if a dialog from a share is still
                // showing.
                fragment.isShare = false;
                // Same ad flow as the share buttons but with the download placement string.
                if (fragment.preferenceStore.getAdType() == 1) {
                    if (fragment.interstitialAd != null) {
                        fragment.interstitialAd.destroy();
                    }
                    fragment.interstitialAd = new InterstitialAd(fragment.context, "YOUR_FB_PLACEMENT_ID_DOWNLOAD");
                    HomeFragment.this.interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.d(HomeFragment.this.tag, "Interstitial ad clicked!");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.pauseVideo();
                            }
                            HomeFragment.this.interstitialAd.show();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.resumeVideo();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {}

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {}

                        @Override
                        public void onLoggingImpression(Ad ad) {}
                    });
                    HomeFragment.this.interstitialAd.loadAd();
                } else {
                    HomeFragment.this.startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.pauseVideo();
                            }
                        }

                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            VideoAdapter adapter = HomeFragment.this.videoAdapter;
                            if (adapter != null && adapter.getVideoCount() > 0) {
                                HomeFragment.this.videoAdapter.resumeVideo();
                            }
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {}

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {}
                    });
                }
                // Unlike the share handlers, this one does not set downloadedFilePath, because
                // completion never shares the file.
                if (new File(Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status").exists()) {
                    String url = fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoUrl();
                    String dirPath = Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status";
                    fragment.startDownload(url, dirPath, fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName());
                } else {
                    new File(Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status").mkdir();
                    String url = fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoUrl();
                    String dirPath = Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video Status";
                    fragment.startDownload(url, dirPath, fragment.videoList.get(fragment.recyclerViewPager.getCurrentPosition()).getVideoName());
                }
            }
        });
        // The downloader config uses a default builder. ComponentHolder is initialised with this
        // context before any button can queue a request.
        PRDownloaderConfig config = new PRDownloaderConfig(new PRDownloaderConfig.Builder());
        ComponentHolder.INSTANCE.init(context, config);
        // Creates the request queue singleton now, so startDownload finds it ready on the first
        // tap.
        DownloadRequestQueue.getInstance();
        // Page-change listener that can show an interstitial when the user leaves certain pages.
        recyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Shows an interstitial every "PlayVideo" pages
                // A "PlayVideo" of 0 (not stored yet, or sent as 0) asks for none.
                int playVideo = PreferenceManager.getDefaultSharedPreferences(HomeFragment.this.preferenceStore.context).getInt("PlayVideo", 0);
                // Uses the page being left. With PlayVideo 3, leaving page 3, 6 or 9 shows an ad,
                // so 3 to 4 and 3 to 2 both trigger while 2 to 3 does not. Leaving page 0 never
                // does.
                if (oldPosition != 0 && playVideo != 0 && oldPosition % playVideo == 0) {
                    // Ad type 1 uses the page placement string. Any other value shows the shared
                    // StartApp ad, with the same pause and resume handling as the buttons.
                    if (HomeFragment.this.preferenceStore.getAdType() == 1) {
                        HomeFragment fragment = HomeFragment.this;
                        if (fragment.interstitialAd != null) {
                            fragment.interstitialAd.destroy();
                        }
                        fragment.interstitialAd = new InterstitialAd(fragment.context, "YOUR_FB_PLACEMENT_ID_PAGE");
                        HomeFragment.this.interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onAdClicked(Ad ad) {
                                Log.d(HomeFragment.this.tag, "Interstitial ad clicked!");
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                VideoAdapter adapter = HomeFragment.this.videoAdapter;
                                if (adapter != null && adapter.getVideoCount() > 0) {
                                    HomeFragment.this.videoAdapter.pauseVideo();
                                }
                                HomeFragment.this.interstitialAd.show();
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                VideoAdapter adapter = HomeFragment.this.videoAdapter;
                                if (adapter != null && adapter.getVideoCount() > 0) {
                                    HomeFragment.this.videoAdapter.resumeVideo();
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {}

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {}

                            @Override
                            public void onLoggingImpression(Ad ad) {}
                        });
                        HomeFragment.this.interstitialAd.loadAd();
                    } else {
                        HomeFragment.this.startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                VideoAdapter adapter = HomeFragment.this.videoAdapter;
                                if (adapter != null && adapter.getVideoCount() > 0) {
                                    HomeFragment.this.videoAdapter.pauseVideo();
                                }
                            }

                            @Override
                            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                VideoAdapter adapter = HomeFragment.this.videoAdapter;
                                if (adapter != null && adapter.getVideoCount() > 0) {
                                    HomeFragment.this.videoAdapter.resumeVideo();
                                }
                            }

                            @Override
                            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {}

                            @Override
                            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {}
                        });
                    }
                }
            }
        });
        return view;
    }

    /**
     * Sends the file through ACTION_SEND with the video MIME type and the parsed Uri as the stream
     * extra. When toWhatsApp is true, only the com.whatsapp package may receive it.
     */
    public final void shareVideo(String videoUri, boolean toWhatsApp) {
        Uri uri = Uri.parse(videoUri);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (toWhatsApp) {
            intent.setPackage("com.whatsapp");
        }
        try {
            // Started from the stored context rather than the fragment itself. With no matching
            // activity, a toast is shown instead of an uncaught exception.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "WhatsApp have not been installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when no dialog was built or it is not showing, so the "Download Completed"
     * toast appears only when a visible dialog is dismissed.
     */
    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
        }
    }
}
