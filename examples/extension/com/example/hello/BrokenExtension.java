package com.example.hello;

import com.example.hello.HelloExtension.HelloRequest;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.extension.annotations.CantaraService;
import com.welsara.cantara.extension.annotations.Payload;
import com.welsara.cantara.extension.core.SimpleExtensionResponse;

/**
 * Each service breaks one rule of CantaraServiceProcessor (README, part 005).
 */
public class BrokenExtension {

    @CantaraService
    public SimpleExtensionResponse textPayload(@Payload String text) {
        return null;
    }

    @CantaraService
    public SimpleExtensionResponse extraParameter(@Payload HelloRequest request, int count) {
        return null;
    }

    @CantaraService
    public SimpleExtensionResponse twoPayloads(@Payload HelloRequest first, @Payload HelloRequest second) {
        return null;
    }

    @CantaraService
    public String plainReturn(@Payload HelloRequest request) {
        return null;
    }

    @CantaraService
    public SimpleExtensionResponse noPayload(SessionData session) {
        return null;
    }
}
