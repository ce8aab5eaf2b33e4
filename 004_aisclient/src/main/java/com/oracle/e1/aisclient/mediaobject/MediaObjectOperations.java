package com.oracle.e1.aisclient.mediaobject;

import com.oracle.e1.aisclient.JDERestServiceException;
import com.oracle.e1.aisclient.JDERestServiceProvider;
import com.oracle.e1.aisclient.LoginEnvironment;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

/**
 * Lists, downloads and uploads media objects (attachments of a JDE record)
 * through the AIS server's file services.
 */
public class MediaObjectOperations {

    public static MediaObjectListResponse getMediaObjectList(LoginEnvironment loginEnvironment,
            MediaObjectListRequest request) throws JDERestServiceException, IOException {
        String output = JDERestServiceProvider.jdeRestServiceCall(loginEnvironment, request, "POST", "file/list");
        return loginEnvironment.getObjectMapper().readValue(output, MediaObjectListResponse.class);
    }

    /**
     * Downloads a media object into the folder; the answer's file location is
     * the local file written.
     */
    public static MediaObjectDownloadResponse downloadMediaObject(LoginEnvironment loginEnvironment,
            MediaObjectDownloadRequest request, String folder) throws JDERestServiceException, IOException {
        HttpPost post = new HttpPost(JDERestServiceProvider.getServiceUrl(loginEnvironment, "file/download"));
        post.setEntity(new StringEntity(loginEnvironment.getObjectMapper().writeValueAsString(request),
                ContentType.APPLICATION_JSON));
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse response = client.execute(post)) {
            HttpEntity entity = response.getEntity();
            int status = response.getStatusLine().getStatusCode();
            if (status / 100 != 2) {
                throw new JDERestServiceException("file/download failed with HTTP status " + status + " "
                        + (entity == null ? "" : EntityUtils.toString(entity, "UTF-8")));
            }
            String fileName = request.getFileName();
            Header disposition = response.getFirstHeader("Content-Disposition");
            if (fileName == null && disposition != null && disposition.getValue().contains("filename=")) {
                fileName = disposition.getValue().replaceFirst(".*filename=\"?([^\";]*)\"?.*", "$1");
            }
            if (fileName == null) {
                fileName = String.valueOf(request.getSequence());
            }
            File dir = new File(folder);
            dir.mkdirs();
            File file = new File(dir, new File(fileName).getName());
            try (OutputStream out = new FileOutputStream(file)) {
                if (entity != null) {
                    entity.writeTo(out);
                }
            }
            Logger.getLogger("AISClient").finest("Downloaded media object to " + file);
            MediaObjectDownloadResponse download = new MediaObjectDownloadResponse();
            download.setFile(new FileAttachment(file.getName(), file.getAbsolutePath(), request.getSequence()));
            return download;
        }
    }

    /**
     * Uploads the local file named by the request's file location, with the
     * request itself as the moAdd part.
     */
    public static MediaObjectUploadResponse uploadMediaObject(LoginEnvironment loginEnvironment,
            MediaObjectUploadRequest request) throws JDERestServiceException, IOException {
        File file = new File(request.getFile().getFileLocation());
        String fileName = request.getFile().getFileName() != null ? request.getFile().getFileName() : file.getName();
        HttpPost post = new HttpPost(JDERestServiceProvider.getServiceUrl(loginEnvironment, "file/upload"));
        post.setHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
        post.setEntity(MultipartEntityBuilder.create()
                .addBinaryBody("file", file, ContentType.APPLICATION_OCTET_STREAM, fileName)
                .addTextBody("moAdd", loginEnvironment.getObjectMapper().writeValueAsString(request),
                        ContentType.APPLICATION_JSON)
                .build());
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse response = client.execute(post)) {
            String output = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            int status = response.getStatusLine().getStatusCode();
            if (status / 100 != 2) {
                throw new JDERestServiceException("file/upload failed with HTTP status " + status + " " + output);
            }
            return loginEnvironment.getObjectMapper().readValue(output, MediaObjectUploadResponse.class);
        }
    }
}
