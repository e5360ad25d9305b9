/*
 * Shows the category list. It sets up a vertical RecyclerView, starts the ad SDK and a native ad
 * holder, and posts a verify request whose reply CategoryCallback turns into the adapter. The
 * public fields are the state that callback fills and reads, so the callback depends on this
 * fragment having run onCreateView.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.model.Category;
import app.model.VerifyRequest;
import app.model.VideoResponse;
import app.network.ApiClient;
import app.prefs.PreferenceStore;

import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.toktik.video.R;
import com.toktik.video.api.ApiInterface;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

public class CategoryFragment extends Fragment{

    /**
     * Created when the fragment is constructed, from the shared Retrofit instance.
     */
    public final ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
    public RecyclerView recyclerView;
    public Context context;
    public StartAppNativeAd nativeAd;
    public List<VideoResponse.VideoItem> categories;
    public List<Category> categoryList;
    public LinkedHashMap<String,String> categoryMap;
    public PreferenceStore preferences;
    public CategoryAdapter adapter;
    /**
     * Both callbacks are empty, so ad load results are ignored.
     */
    public AdEventListener adListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {

        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {

        }
    };

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.fragment_category, container, false);
         // context is captured here and used later by the callback for dialogs and the adapter.
         context = getContext();

        recyclerView=v.findViewById(R.id.rv_home);
        StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", true);
        nativeAd = new StartAppNativeAd(context);

       LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);


        VerifyRequest object = new VerifyRequest("YOUR_VERIFY_KEY");

        Call<VideoResponse> call = apiInterface.CarToonVideo(object);

        call.enqueue(new CategoryCallback(this));
        // CategoryCallback reads preferences when the reply comes. Retrofit on Android delivers
        // that callback on the main thread after this method has returned, so the field is set by
        // then.
        preferences =  new PreferenceStore(context);
        return v;
    }
}
