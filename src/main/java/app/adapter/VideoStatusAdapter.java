package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.toktik.video.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class VideoStatusAdapter extends RecyclerView.Adapter {
    /**
     * Listeners look up their file by the captured position when clicked, so if this list changes
     * without a rebind, they can reach the wrong file or an index past the end.
     */
    public List<File> files;
    public Context context;
    public VideoStatusListener listener;

    public VideoStatusAdapter(Context context, List<File> files, VideoStatusAdapter.VideoStatusListener listener) {
        this.files = files;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoStatusHolder videoStatusHolder = (VideoStatusHolder) holder;
        // decodeFile returns null for content it can't decode as an image, which clears the
        // preview; the Glide load below is what then fills it.
        Bitmap bitmap = BitmapFactory.decodeFile(files.get(position).getAbsolutePath());
        videoStatusHolder.preview.setImageBitmap(bitmap);
        Glide.with(context).load(files.get(position).getPath()).into(videoStatusHolder.preview);
        // A new set of four listeners is made on every bind, so each control of a recycled holder
        // refers to the row it now shows.
        videoStatusHolder.itemView.setOnClickListener(new VideoActionClickListener(this, position));
        videoStatusHolder.shareWhatsAppButton.setOnClickListener(new VideoWhatsAppShareListener(this, position));
        videoStatusHolder.shareButton.setOnClickListener(new VideoShareListener(this, position));
        videoStatusHolder.downloadButton.setOnClickListener(new VideoSaveListener(this, position));
    }
    /**
     * The path, parsed as a Uri, goes into EXTRA_STREAM. With whatsAppOnly the intent is limited
     * to package com.whatsapp; without it, the system picks from any app that accepts the intent.
     */
    public final void shareFile(String filePath, boolean whatsAppOnly) {
        Uri uri = Uri.parse(filePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (whatsAppOnly) {
            intent.setPackage("com.whatsapp");
        }
        try {
            // If no installed app takes the intent, ActivityNotFoundException is caught here and
            // turned into a toast.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "WhatsApp have not been installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both path arguments are concatenated directly with inputFile, so each must end with "/". For
     * example, "/x/" + "v.mp4" gives "/x/v.mp4". A failure toasts "Error In Saving".
     */
    public final void copyFile(String inputPath, String inputFile, String outputPath) {
        try {

            //create output directory if it doesn't exist
            File dir = new File(outputPath);
            if (!dir.exists()) {
                // Missing parent folders are created too; if that fails, the FileOutputStream open
                // below throws and the catch shows the toast.
                dir.mkdirs();
            }


            // Both streams close on every path.
            try (InputStream in = new FileInputStream(inputPath + inputFile);
                 OutputStream out = new FileOutputStream(outputPath + inputFile)) {

                // Copies in chunks of up to 1024 bytes and writes only the count read: a 3000-byte
                // video goes as 1024, 1024, 952, and then read returns -1.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }

                // write the output file
                out.flush();
            }
        } catch (Exception e) {
            // Every kind of failure, whether opening, copying or closing, reaches this single
            // toast; callers get no other signal.
            Toast.makeText(context, "Error In Saving", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as ImageStatusAdapter, so VideoStatusHolder looks up the same view ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_image_status, parent, false);
        return new VideoStatusAdapter.VideoStatusHolder(view);
    }

    public interface VideoStatusListener {

        // Called when a status item is tapped
        void onAction(File file, int position);
    }

    public static class VideoStatusHolder extends RecyclerView.ViewHolder {
        public ImageView preview, shareWhatsAppButton, shareButton, downloadButton;
        public VideoStatusHolder(View view) {
            super(view);
            preview = view.findViewById(R.id.img_whatsApp_imageStatus);
            shareWhatsAppButton = view.findViewById(R.id.img_share_whatsapp);
            shareButton = view.findViewById(R.id.img_share);
            downloadButton = view.findViewById(R.id.img_download);

        }
    }
}
