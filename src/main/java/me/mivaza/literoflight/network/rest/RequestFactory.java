/*
 * Builds the three outgoing request objects for a caller to pass to MivaZaClient.post, each
 * pointed at an address from the injected AddressFactory. Device registration carries only the
 * IMEI. Image sending packs the picture bytes as Base64 along with a checksum. Light sending wraps
 * a Light together with image IDs.
 */
package me.mivaza.literoflight.network.rest;

import java.util.List;

import javax.inject.Inject;

import me.mivaza.literoflight.data.Picture;
import me.mivaza.literoflight.network.addressfactory.AddressFactory;
import me.mivaza.literoflight.network.rest.requests.DeviceRegisterRequest;
import me.mivaza.literoflight.network.rest.requests.ImageSendRequest;
import me.mivaza.literoflight.network.rest.requests.LightSendRequest;
import me.mivaza.literoflight.network.rest.types.Image;
import me.mivaza.literoflight.network.rest.types.Light;
import net.iharder.Base64;
import me.mivaza.literoflight.utils.SHA1;

public class RequestFactory {

    @Inject
    AddressFactory addressFactory;

    @Inject
    public RequestFactory() {
    }

    public DeviceRegisterRequest deviceRegister(String imei) {
        return new DeviceRegisterRequest(addressFactory.getApi1("device/register"), imei);
    }

    public ImageSendRequest imageSend(Picture picture) {
        ImageSendRequest imageSendRequest = new ImageSendRequest(addressFactory.getApi2("image/SendImage"));
        // The same byte array feeds both the Base64 body and the digest, so the checksum matches
        // exactly the bytes the server decodes.
        byte[] pictureBytes = picture.getPicture(true);
        imageSendRequest.image = new Image();
        imageSendRequest.image.base64 = Base64.encodeBytes(pictureBytes);
        imageSendRequest.image.checksum = SHA1.digest(pictureBytes);
        imageSendRequest.image.format = "JPEG";
        imageSendRequest.image.savedTime = picture.getDate();
        return imageSendRequest;
    }

    public LightSendRequest lightSend(Light light, List<Long> imageList) {
        LightSendRequest lightSendRequest = new LightSendRequest(addressFactory.getApiLol("light/send"));
        lightSendRequest.light = light;
        // The list is stored by reference, so later changes by the caller show up in the request.
        lightSendRequest.imageList = imageList;
        return lightSendRequest;


    }
}
