/*
 * Parses a recognition result JSON string into public fields. Before storing the text in
 * resultJson, it adds offsetMs to metadata play offsets and turns bare album image ids into URLs
 * built from the static baseUrl. Set offsetMs before calling parse. Any failure becomes
 * ACRCloudException 2002, which carries the source text.
 */
package app.result;

import com.acrcloud.rec.utils.ACRCloudException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultParser {
	public int statusCode = 0;
	public static String baseUrl = "";
	public int fingerprintTime = 0;
	public String encryptionKey = "";
	public String resultJson = "";
	public int serviceType = 0;
	public int resultType = 0;
	public int engineType = 0;
	/**
	 * Stays -1 when no result has carried hum_fp_type.
	 */
	public int humFpType = -1;
	public byte[] fingerprint = null;
	public long offsetMs = 0;
	public int autoIntervalMs = 0;
	
	public void parse(String resultStr) throws ACRCloudException {
		try {
			JSONObject jObject = new JSONObject(resultStr);
			JSONObject jStatus = jObject.getJSONObject("status");
			statusCode = jStatus.getInt("code");
			// msg and version are discarded, but getString throws if either is missing, so both
			// are required.
			jStatus.getString("msg");
			jStatus.getString("version");
			// Fields are not reset between calls, so an absent key keeps the value from an earlier
			// parse.
			if(jObject.has("fp_time")) {
				fingerprintTime = jObject.getInt("fp_time");
			}
			if(jObject.has("engine_type")) {
				engineType = jObject.getInt("engine_type");
			}
			if(jObject.has("auto_interval_ms")) {
				autoIntervalMs = jObject.getInt("auto_interval_ms");
			}
			
			if(jObject.has("ekey")) {
				this.encryptionKey = jObject.getString("ekey");
			}
			
			if(jObject.has("hum_fp_type")) {
				this.humFpType = jObject.getInt("hum_fp_type");
			}
			if(jObject.has("service_type")) {
				serviceType = jObject.getInt("service_type");
			}
			if(jObject.has("result_type")) {
				resultType = jObject.getInt("result_type");
			}
			
			if (jObject.has("metadata")) {
				JSONObject jMetadata = jObject.getJSONObject("metadata");
				// Shift play offsets by the local offset
				if(this.offsetMs > 0 && jMetadata.has("custom_files")) {
					JSONArray jCustomFiles = jMetadata.getJSONArray("custom_files");
					for(int i = 0 ; i < jCustomFiles.length();i++) {
						JSONObject jObj = jCustomFiles.getJSONObject(i);
						if(jObj.has("play_offset_ms")) {
							jObj.put("play_offset_ms", jObj.getInt("play_offset_ms") + offsetMs);
						}
					}
					
				}
				if (jMetadata.has("music")) {
					JSONArray jMusics = jMetadata.getJSONArray("music");
					for(int i = 0 ; i < jMusics.length() ; i++) {
						JSONObject jMuiscItem = jMusics.getJSONObject(i);
						if(this.offsetMs > 0 && jMuiscItem.has("play_offset_ms")) {
							jMuiscItem.put("play_offset_ms", jMuiscItem.getInt("play_offset_ms") + offsetMs);
						}
						if(jMuiscItem.has("album")) {
							JSONObject jAlbum = jMuiscItem.getJSONObject("album");
							if(jAlbum.has("image")) {
								String image = jAlbum.getString("image");
								// Expand image ids that are not full URLs
								if(image != null && !"".equals(image) && !image.startsWith("http")) {
									jAlbum.put("image", String.format(baseUrl+"/v1/metadata/image/%s.jpg",image));
								}
							}
						}
					}
				}
				// Re-serializes only when metadata exists; otherwise the input string is stored
				// unchanged.
				resultStr = jObject.toString();
			}
			
			this.resultJson = resultStr;
		} catch(Exception jsonEx) {
			throw new ACRCloudException(2002, jsonEx.getMessage() + "; src result: " + resultStr);
		}
	}
}
