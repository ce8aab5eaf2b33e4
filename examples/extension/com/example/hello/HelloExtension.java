package com.example.hello;

import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.extension.annotations.CantaraService;
import com.welsara.cantara.extension.annotations.Payload;
import com.welsara.cantara.extension.core.ExtensionAttachment;
import com.welsara.cantara.extension.core.ExtensionRequest;
import com.welsara.cantara.extension.core.SimpleExtensionResponse;
import com.welsara.cantara.schema.plan.Message;

import javax.servlet.http.HttpServletRequest;

/**
 * A small Cantara extension to try CantaraServiceProcessor on (README, part 005): both services are valid.
 */
public class HelloExtension {

    public static class HelloRequest extends ExtensionRequest {
        protected String greeting = "Hello";

        public String getGreeting() {
            return greeting;
        }
    }

    @CantaraService(name = "hello")
    public SimpleExtensionResponse hello(@Payload HelloRequest request, SessionData session) {
        Message message = new Message();
        message.setValue(request.getGreeting() + ", " + session.getUsername());
        return new SimpleExtensionResponse("hello", message);
    }

    @CantaraService(name = "store")
    public SimpleExtensionResponse store(@Payload HttpServletRequest request, ExtensionAttachment attachment) {
        Message message = new Message();
        message.setValue(attachment.getName() + " received from " + request.getRemoteAddr());
        return new SimpleExtensionResponse("store", message);
    }
}
