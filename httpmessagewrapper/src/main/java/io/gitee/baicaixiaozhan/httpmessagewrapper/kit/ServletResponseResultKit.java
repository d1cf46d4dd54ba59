/*
 * Holds the response for each thread, so result code with no response parameter can still set
 * status and headers.
 */
package io.gitee.baicaixiaozhan.httpmessagewrapper.kit;

import javax.servlet.http.HttpServletResponse;

public class ServletResponseResultKit {

    private ServletResponseResultKit() {
    }

    /**
     * Child threads started from a request thread inherit the value; clear must run after each
     * request, since servlet threads are reused.
     */
    private static final InheritableThreadLocal<HttpServletResponse> ITL = new InheritableThreadLocal<>();

    public static void setHttpServletResponse(HttpServletResponse response) {
        ITL.set(response);
    }

    public static HttpServletResponse getHttpServletResponse() {
        return ITL.get();
    }

    public static void clear() {
        ITL.remove();
    }

}
