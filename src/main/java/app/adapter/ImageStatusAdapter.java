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

public class ImageStatusAdapter extends RecyclerView.Adapter {
    /**
     * Row listeners look up their file by the captured position when clicked, so if this list
     * changes without a rebind, those positions can point at another file or past the end.
     */
    public List<File> files;
    public Context context;
    public ImageStatusListener listener;

    public ImageStatusAdapter(Context context, List<File> files, ImageStatusAdapter.ImageStatusListener listener) {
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
        ImageStatusHolder imageStatusHolder = (ImageStatusHolder) holder;
        // decodeFile returns null when it can't decode the file, which clears the preview; either
        // way, the Glide load below then fills the view.
        Bitmap bitmap = BitmapFactory.decodeFile(files.get(position).getAbsolutePath());
        imageStatusHolder.preview.setImageBitmap(bitmap);
        Glide.with(context).load(files.get(position).getPath()).into(imageStatusHolder.preview);
        // Four new listener objects are made on every bind, one for each tappable control.
        imageStatusHolder.itemView.setOnClickListener(new FileActionClickListener(this, position));
        imageStatusHolder.shareWhatsAppButton.setOnClickListener(new WhatsAppShareListener(this, position));
        imageStatusHolder.shareButton.setOnClickListener(new ShareListener(this, position));
        imageStatusHolder.downloadButton.setOnClickListener(new SaveImageListener(this, position));
    }

    /**
     * Puts the path, parsed as a Uri, into EXTRA_STREAM; when whatsAppOnly is true the intent may
     * only go to package com.whatsapp, and when it is false the system offers any matching app.
     */
    public final void shareFile(String filePath, boolean whatsAppOnly) {
        Uri uri = Uri.parse(filePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (whatsAppOnly) {
            intent.setPackage("com.whatsapp");
        }
        try {
            // startActivity throws ActivityNotFoundException when no installed app accepts the
            // intent; the catch turns that into a toast instead of a crash.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "WhatsApp have not been installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * inputPath and outputPath are joined directly to inputFile, so both must end with a
     * separator. For example, "/a/b/" + "c.jpg" gives "/a/b/c.jpg". A failure toasts "Error In
     * Saving".
     */
    public final void copyFile(String inputPath, String inputFile, String outputPath) {
        try {

            //create output directory if it doesn't exist
            File dir = new File(outputPath);
            if (!dir.exists()) {
                // mkdirs also creates any missing parent folders; if it fails, opening the
                // FileOutputStream below throws and the catch shows the toast.
                dir.mkdirs();
            }


            // Both streams close on every path.
            try (InputStream in = new FileInputStream(inputPath + inputFile);
                 OutputStream out = new FileOutputStream(outputPath + inputFile)) {

                // Copies in chunks of up to 1024 bytes. read can return fewer bytes than that, so
                // only read bytes are written: a 2500-byte file goes as 1024, 1024, then 452, and
                // the next read returns -1.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }

                // write the output file
                out.flush();
            }
        } catch (Exception e) {
            // Any exception, whether from opening, reading, writing or closing, ends up here as
            // one toast; the caller gets no other sign of failure.
            Toast.makeText(context, "Error In Saving", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_image_status, parent, false);
        return new ImageStatusHolder(view);
    }

    public interface ImageStatusListener {

        // Called when a status item is tapped
        void onAction(File file, int position);
    }
    public static class ImageStatusHolder extends RecyclerView.ViewHolder {
        /**
         * The four views are looked up once per holder and reused each time the holder is bound.
         */
        public ImageView preview, shareWhatsAppButton, shareButton, downloadButton;

        public ImageStatusHolder(View view) {
            super(view);
            preview = view.findViewById(R.id.img_whatsApp_imageStatus);
            shareWhatsAppButton = view.findViewById(R.id.img_share_whatsapp);
            shareButton = view.findViewById(R.id.img_share);
            downloadButton = view.findViewById(R.id.img_download);
        }
    }
}
